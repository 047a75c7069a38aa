package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles one page of a folder listing; each page carrying a next_marker schedules the following
 * one.
 */
internal class SubtitleChildCallback(
    private val playView: PlayViewVlc,
    private val accessToken: String,
    private val driveId: String,
    private val videoParentFileId: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val responseBody = response.body.string()
            // 获取字幕列表
            val aliYunDriveList =
                GsonBuilder().a().c(AliYunDriveList::class.java, responseBody) as AliYunDriveList
            // A non-empty next_marker means more pages; the next request starts after 500 ms while
            // this page is still processed.
            val lastMarker = aliYunDriveList.next_marker.length
            if (lastMarker > 0) {
                playView.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(500)
                        // 如果还没有到最后，就再获取 next_marker，然后再次请求
                        playView.requestSubtitleContent(
                            driveId,
                            videoParentFileId,
                            aliYunDriveList.next_marker,
                            accessToken,
                        )
                    }
                }
            }
            // Folders are skipped; entries store file_id and the token rather than a path.
            for (subtitleItem in aliYunDriveList.items) {
                if (subtitleItem.type == "file") {
                    val ext = NameTools.getFileExtension(subtitleItem.name)
                    if (NameTools.isSubtitleExtension(ext)) {
                        playView.subtitleList.add(
                            SubtitleBean(subtitleItem.name, subtitleItem.file_id, false, accessToken),
                        )
                    }
                    if (NameTools.isXmlOrJson(ext)) {
                        playView.danmakuList.add(
                            SubtitleBean(subtitleItem.name, subtitleItem.file_id, false, accessToken),
                        )
                    }
                }
            }
            // Runs once per page, so it can fire several times for a multi-page folder.
            playView.autoDownloadSubtitles()
        } catch (e: Exception) {
            // A parse failure stops paging and is only logged.
            e.printStackTrace()
        }
    }
}
