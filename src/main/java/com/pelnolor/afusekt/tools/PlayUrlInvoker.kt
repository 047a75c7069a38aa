/*
 * Adapts a (playUrl, token) callback into one PlayTools.goPlay call, joining those two runtime
 * values with the title, image and source fields captured at construction.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

class PlayUrlInvoker(private val playTools: PlayTools, private val title: String, private val videoSrc: Int, private val videoName: String, private val baseTitle: String, private val imageName:String,private val context: Context, private val backdropPath: String): (String, String) -> Unit {
    override fun invoke(playUrl: String, token: String) {

        // Whatever extension getFileExtension returns is lowercased, e.g. "MKV" becomes "mkv".
        val videoType = NameTools.getFileExtension(baseTitle).lowercase()
        // 初始化播放器
        val finalPoster = Api.imageUrlBySizeName(context, imageName, "original")
        val finalBackdrop = Api.imageUrlBySizeName(context, backdropPath, "original")
        playTools.goPlay(
            title,
            videoSrc,
            videoName,
            playUrl,
            videoType,
            "AliYun",
            finalPoster,
            finalBackdrop,
            context,
            aliyunToken = token
        )
    }
}
