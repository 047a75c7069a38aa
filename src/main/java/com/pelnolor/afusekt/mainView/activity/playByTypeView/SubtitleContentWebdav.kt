/*
 * Lists a WebDAV folder with a PROPFIND request and sorts the returned hrefs into the player's
 * lists: subtitle files go to subtitleList with decoded names, and XML or JSON files go to
 * danmakuList with their names left as they are. Each entry's URL is basePath followed by its
 * href. Only the network call is moved to the IO dispatcher. Any exception is printed and
 * swallowed, which can leave the lists partly filled.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.XmlParser
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 找到webdav上的字幕
suspend fun getSubtitleContentWebdav(serverUrl: String, username: String, password: String, basePath: String, playView: PlayViewVlc){
    try{
        val response = withContext(Dispatchers.IO) {
            OkHttpUtil.getInstance()
            OkHttpUtil.propfind(serverUrl, username, password)
        }
        // A null response, a non-2xx status or a missing body adds nothing.
        if (response?.isSuccessful==true){
            val body=response.body()?: return
            // use closes the body once the hrefs are read, even if parsing throws.
            val hrefs: List<String> = body.use { XmlParser.extractHrefs(it.byteStream()) }
            for (href in hrefs){
                if(NameTools.isSubtitleExtension(NameTools.getFileExtension(href))){
                    // Name is the decoded text after the last "/", e.g. "/dav/a%20b+c.srt" gives "a b+c.srt" (a path
                    // segment, where "+" is itself); an href without "/" is kept whole.
                    val name= URLDecoder.decode(href.substring(href.lastIndexOf("/")+1).replace("+", "%2B"), "UTF-8")
                    val url=basePath+href
                    val subtitleBean= SubtitleBean(name, url, false)
                    playView.subtitleList.add(subtitleBean)
                }
                // This check is separate from the subtitle check, so an extension that passes both
                // puts the file in both lists.
                if(NameTools.isXmlOrJson(NameTools.getFileExtension(href))){
                    // Unlike subtitle names, this one stays percent-encoded, e.g. "a%20b.xml".
                    val name= href.substring(href.lastIndexOf("/")+1)
                    val url=basePath+href
                    val subtitleBean= SubtitleBean(name, url, false)
                    playView.danmakuList.add(subtitleBean)
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
}
