package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AListSubtitleCallback(
    private val playView: PlayViewExo2,
    private val path: String,
) : Callback {

    /**
     * Network failures are ignored: neither list changes and autoDownloadMedia is not called.
     */
    override fun onFailure(call: Call, e: IOException) = Unit

    override fun onResponse(call: Call, response: Response) {
        val json = response.body!!.string()
        val fileBean = playView.gson.fromJson(json, AListFileBean::class.java)
        // A non-200 code also ends here without triggering autoDownloadMedia.
        if (fileBean.code != 200) return

        val contentList = fileBean.data.content ?: return
        // Each match is stored under its full path, path/name.
        contentList.forEach { item ->
            val extension = NameTools.getFileExtension(item.name)
            if (NameTools.isSubtitleExtension(extension)) {
                playView.subtitleList.add(SubtitleBean(item.name, "$path/${item.name}", false))
            }
            if (NameTools.isXmlOrJson(extension)) {
                playView.danmakuFiles.add(SubtitleBean(item.name, "$path/${item.name}", false))
            }
        }
        playView.autoDownloadMedia()
    }
}
