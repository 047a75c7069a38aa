/*
 * Forwards a Drive115 file's fn, fs, pc and pid to VideoInfoGetUtil's getVideoInfo under the fixed
 * type "drive115". The source's id, the given id and the token settings go along with them.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun updateVideoInfo(
    video: Drive115FileData,
    context: Context,
    source: VideoSource,
    id: String,
    accessToken: String,
    forceUpdate: Boolean,
    authorizationType: String
) {
    VideoInfoGetUtil.getInstance().getVideoInfo(
        video.fn,
        context, "drive115",
        source.id, id,
        video.fs, video.pc, video.pid,
        accessToken, forceUpdate, authorizationType
    )
}
