/*
 * Turns an AList entry and its video source into a play URL through AListServiceTools, then starts
 * playback with SystemTool.playVideo tagged "alist". If no URL comes back, it shows a short toast
 * instead.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun playAListVideo(
    twoTuple: Any?,
    videoSource: VideoSource?,
    context: Context,
    position: Int?,
    historyData: PlayHistoryMiniData?
) {
    // A missing entry or source makes the call a silent no-op, with no toast.
    if (twoTuple == null) return
    if (videoSource == null) return
    val playUrl = AListServiceTools.getVideoPlayUrlForAList(
        twoTuple, videoSource, context
    )
    // A null URL means the lookup failed, so the error toast is shown instead.
    if (playUrl != null) SystemTool.playVideo(
        context,
        position,
        "alist",
        playUrl,
        historyData,
        null,
        ""
    )
    else
        Toast.makeText(
            context,
            "地址获取错误",
            Toast.LENGTH_SHORT
        ).show()
}
