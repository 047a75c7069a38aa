package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData

/**
 * Plays an AliYun history entry from its play address, handing the drive's access token to the player.
 */
class PlayCallback(private val context: Context, private val position: Int, private val history: PlayHistoryMiniData) : (String, String) -> Unit {
    override fun invoke(url: String, token: String) {
        PlayTools.getInstance().goPlay(
            history.type, history.id.toIntOrNull() ?: 0, history.videoName, url, NameTools.getFileExtension(history.path).lowercase(),
            "AliYun", history.logo, history.backdropPath, context, aliyunToken = token
        )
    }
}
