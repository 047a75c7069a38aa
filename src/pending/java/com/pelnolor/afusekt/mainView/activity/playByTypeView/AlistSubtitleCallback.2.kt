package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Fills the player's subtitle and danmaku lists from an AList directory listing.
 */
internal class AlistSubtitleCallback(
    private val mpv: PlayViewMpv,
    private val basePath: String
) : Callback {

    /**
     * Network failures are dropped, so nothing is added and auto-download is never triggered.
     */
    override fun onFailure(call: Call, e: IOException) {
        // 忽略失败
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val result = GsonBuilder().create()
                .fromJson(response.body.string(), AListFileBean::class.java)
            // A non-200 code or null content returns before autoDownloadSubtitles runs.
            if (result.code != 200 || result.data.content == null) return

            for (content in result.data.content) {
                if (NameTools.isSubtitleExtension(
                        NameTools.getFileExtension(content.name)
                    )
                ) {
                    mpv.subtitles.add(
                        SubtitleBean(
                            content.name,
                            "$basePath/${content.name}",
                            false
                        )
                    )
                }
                // Checked separately from the subtitle test, so a name matching both lands in both
                // lists.
                if (NameTools.isXmlOrJson(
                        NameTools.getFileExtension(content.name)
                    )
                ) {
                    mpv.danmakuSubtitles.add(
                        SubtitleBean(
                            content.name,
                            "$basePath/${content.name}",
                            false
                        )
                    )
                }
            }
            PlayViewMpv.autoDownloadSubtitles(mpv)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
