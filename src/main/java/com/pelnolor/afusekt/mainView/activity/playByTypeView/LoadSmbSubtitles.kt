/*
 * Lists a remote SMB directory and sorts its entries into the player's subtitleList and
 * danmakuList as smb URLs with the username and password written inline. Errors from the share or
 * from a malformed URL are printed, and the matching error is shown after switching to the main
 * dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SmbConnection
import java.net.MalformedURLException
import jcifs.CIFSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayViewVlc.loadSmbSubtitles(basePath: String, server: String, username: String, password: String) {
    try {
        val smbDir = SmbConnection.getInstance().createSmbFile(basePath, server, username, password)
        val files = smbDir.list()
        for (file in files) {
            val ext = NameTools.getFileExtension(file)
            if (NameTools.isSubtitleExtension(ext)) {
                subtitleList.add(SubtitleBean(file, "smb://$username:$password@$server$basePath$file", false))
            }
            // The two checks are independent, so a name that passed both would be added to both
            // lists.
            if (NameTools.isXmlOrJson(NameTools.getFileExtension(file))) {
                danmakuList.add(
                    SubtitleBean(
                        file,
                        "smb://$username:$password@$server$basePath$file",
                        false,
                    ),
                )
            }
        }
    } catch (e: CIFSException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { showSmbSubtitleError() }
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { showSmbUrlError() }
    }
}
