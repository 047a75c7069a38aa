/*
 * Reads an AList directory listing and, when its code is 200, adds each entry with a subtitle
 * extension to the player's subtitle list and each XML or JSON entry to its danmaku list, both as
 * path plus name, then starts that player's automatic download. The two lists are picked by
 * casting the activity to PlayViewMpv, else to PlayViewExo2.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Fills the player's subtitle and danmaku lists from an AList directory listing. activity is the
 * PlayViewExo2 or the PlayViewMpv that asked.
 */
internal class AListSubtitleCallback(
    private val activity: BaseActivity<*>,
    private val path: String,
) : Callback {

    /**
     * Network failures end silently, like JSON parse errors below, so the lists stay unchanged and
     * no automatic download starts.
     */
    override fun onFailure(call: Call, e: IOException) = Unit

    override fun onResponse(call: Call, response: Response) {
        val json = response.body!!.string()
        val fileBean = try {
            GsonBuilder().create().fromJson(json, AListFileBean::class.java)
        } catch (e: JsonParseException) {
            return
        }
        val subtitleList = (activity as? PlayViewMpv)?.subtitles ?: (activity as PlayViewExo2).subtitleList
        val danmakuFiles = (activity as? PlayViewMpv)?.danmakuSubtitles ?: (activity as PlayViewExo2).danmakuFiles
        if (fileBean.code != 200) return

        val contentList = fileBean.data.content ?: return
        contentList.forEach { item ->
            val extension = NameTools.getFileExtension(item.name)
            if (NameTools.isSubtitleExtension(extension)) {
                subtitleList.add(SubtitleBean(item.name, "$path/${item.name}", false))
            }
            // Checked apart from the subtitle test, so an entry that matches both lands in both
            // lists.
            if (NameTools.isXmlOrJson(extension)) {
                danmakuFiles.add(SubtitleBean(item.name, "$path/${item.name}", false))
            }
        }
        if (activity is PlayViewMpv) PlayViewMpv.autoDownloadSubtitles(activity) else (activity as PlayViewExo2).autoDownloadMedia()
    }
}
