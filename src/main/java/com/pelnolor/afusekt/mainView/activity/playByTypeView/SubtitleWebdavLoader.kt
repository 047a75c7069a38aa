/*
 * Lists a WebDAV folder with a PROPFIND request on the IO dispatcher and pulls the href values out
 * of the XML reply. Each subtitle href goes into the Exo2 player's subtitleList and each XML or
 * JSON href into its danmakuFiles. Then autoDownloadMedia is triggered once. A null or
 * unsuccessful response adds nothing and skips the download, and exceptions are only printed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.XmlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun subtitleContentWebdav(
    playView: PlayViewExo2,
    serverUrl: String,
    username: String,
    folderPath: String,
    urlPrefix: String
) {
    try {
        val response = withContext(Dispatchers.IO) {
            OkHttpUtil.getInstance().propfind(serverUrl, username, folderPath)
        }

        if (response?.isSuccessful == true) {
            // Wrapping the body in use closes it once the hrefs have been read.
            response.body()?.let { responseBody ->
                val hrefList = responseBody.use { XmlParser.extractHrefs(it.byteStream()) }

                for (i in hrefList) {
                    if (NameTools.isSubtitleExtension(
                            NameTools.getFileExtension(i)
                        )
                    ) {
                        // The name is the text after the last slash, and the address is urlPrefix
                        // plus the raw href. For example, "/dav/subs/ep1.srt" gives "ep1.srt" and
                        // urlPrefix + "/dav/subs/ep1.srt".
                        playView.subtitleList.add(
                            SubtitleBean(
                                i.substring(i.lastIndexOf("/") + 1, i.length),
                                urlPrefix + i,
                                false
                            )
                        )
                    }
                    if (NameTools.isXmlOrJson(
                            NameTools.getFileExtension(i)
                        )
                    ) {
                        playView.danmakuFiles.add(
                            SubtitleBean(
                                i.substring(
                                    i.lastIndexOf("/") + 1,
                                    i.length
                                ), urlPrefix + i, false
                            )
                        )
                    }
                }

                // This is reached for any successful body, even when no href matched.
                playView.autoDownloadMedia()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
