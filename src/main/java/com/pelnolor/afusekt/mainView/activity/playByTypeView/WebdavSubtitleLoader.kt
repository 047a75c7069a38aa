/*
 * Lists a WebDAV folder and parses the hrefs out of the XML reply. Subtitle files go into
 * subtitles and xml/json files into danmakuSubtitles, each with basePath prefixed to the href,
 * before auto-download is triggered.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.XmlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLDecoder

suspend fun PlayViewMpv.loadWebdavSubtitles(
    url: String,
    username: String,
    password: String,
    basePath: String
) {
    try {
        val response = withContext(Dispatchers.IO) { fetchWebdavSubtitleResponse(url, username, password) }
        // A null response or a status outside 200–299 ends the call quietly, without touching the
        // lists or starting auto-download.
        if (response?.isSuccessful != true) return
        val body = response.body() ?: return
        val rawList = XmlParser.extractHrefs(body.byteStream())
        for (raw in rawList) {
            if (NameTools.isSubtitleExtension(NameTools.getFileExtension(raw))) {
                // The name is the text after the last slash, decoded ("+" kept). With no slash, lastIndexOf gives -1,
                // so the whole href is kept.
                val name = URLDecoder.decode(raw.substring(raw.lastIndexOf("/") + 1, raw.length).replace("+", "%2B"), "UTF-8")
                subtitles.add(SubtitleBean(name, basePath + raw, false))
            }
            if (NameTools.isXmlOrJson(NameTools.getFileExtension(raw))) {
                // Unlike subtitle names, danmaku names are kept URL-encoded.
                val name = raw.substring(raw.lastIndexOf("/") + 1, raw.length)
                danmakuSubtitles.add(SubtitleBean(name, basePath + raw, false))
            }
        }
        PlayViewMpv.autoDownloadSubtitles(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
