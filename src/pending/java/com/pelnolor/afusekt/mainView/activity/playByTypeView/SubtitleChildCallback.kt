package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Handles one page of a share folder listing; every matched entry records parentPath as its
 * folder.
 */
internal class SubtitleChildCallback(
    private val playView: PlayViewExo2,
    private val parentPath: String,
    private val driveId: String,
    private val shareId: String
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            val result = playView.gson.c(
                AliYunDriveList::class.java,
                response.body!!.string(),
            )
            // More entries follow on another page
            if (result.next_marker.isNotEmpty()) {
                // Fetches the next page right away, before this page's items are added, so both
                // lists can fill in either page order.
                playView.lifecycleScope.launch {
                    subtitleChildPage(playView, driveId, shareId, result, parentPath)
                }
            }
            for (i in result.items) {
                if (i.type == "file") {
                    if (NameTools.isSubtitleExtension(
                            NameTools.getFileExtension(i.name)
                        )
                    ) {
                        playView.subtitleList.add(
                            SubtitleBean(
                                i.name,
                                i.file_id,
                                false,
                                parentPath
                            )
                        )
                    }
                    if (NameTools.isXmlOrJson(
                            NameTools.getFileExtension(i.name)
                        )
                    ) {
                        playView.danmakuFiles.add(SubtitleBean(i.name, i.file_id, false, parentPath))
                    }
                }
            }
            // Runs once per page, so it runs again after each later page adds entries.
            playView.autoDownloadMedia()
        } catch (e: Exception) {
            // A bad body or parse error drops this whole page, including the autoDownloadMedia
            // call.
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
    }

}
