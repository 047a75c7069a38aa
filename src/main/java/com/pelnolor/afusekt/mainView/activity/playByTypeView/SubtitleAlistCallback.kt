/*
 * Handles the response to an AList directory listing. The JSON body is parsed, and when code is
 * 200 each entry with a subtitle extension goes to the player's subtitleList and each XML or JSON
 * entry goes to danmakuList, both as paths under directoryPath. Once a non-null listing has been
 * processed, autoDownloadSubtitles runs on the player.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.google.gson.GsonBuilder
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class SubtitleAlistCallback(
    private val playView: PlayViewVlc,
    private val directoryPath: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        // An OkHttp body can only be consumed once, so the whole text is read here before parsing.
        val responseText = response.body.string()
        val fileNameBean = GsonBuilder().create().fromJson(responseText, AListFileBean::class.java)
        if (fileNameBean.code == 200) {
            val contents = fileNameBean.data.content
            if (contents != null) {
                contents.forEach {
                    val ext = NameTools.getFileExtension(it.name)
                    if (NameTools.isSubtitleExtension(ext)) {
                        // Example: directoryPath "/media/show" and name "ep1.ass" give
                        // "/media/show/ep1.ass".
                        playView.subtitleList.add(
                            SubtitleBean(
                                it.name,
                                "$directoryPath/${it.name}",
                                false,
                            ),
                        )
                    }
                    if (NameTools.isXmlOrJson(ext)) {
                        playView.danmakuList.add(
                            SubtitleBean(
                                it.name,
                                "$directoryPath/${it.name}",
                                false,
                            ),
                        )
                    }
                }
                playView.autoDownloadSubtitles()
            }
        }
    }
}
