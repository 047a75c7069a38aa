/*
 * Handles one page of a drive folder listing. Files with a subtitle extension go into
 * mpv.subtitles, xml/json files go into mpv.danmakuSubtitles, and then autoDownloadSubtitles runs.
 * When the page has a next_marker, a coroutine on the player's lifecycleScope passes through
 * loadNextSubtitlePageOnIo and loadNextSubtitlePageAfterDelay to ask for the next page with the
 * same ids.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ChildSubtitleCallback(
    private val mpv: PlayViewMpv,
    private val pFId: String,
    private val fileId: String,
    private val parentFileId: String
) : Callback {

    /**
     * Nothing is added and autoDownloadSubtitles is not called for a failed page.
     */
    override fun onFailure(call: Call, e: IOException) {
        // 忽略失败
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A read or parse error drops into the catch below, so nothing from this page is
            // added.
            val result = GsonBuilder().create()
                .fromJson(response.body.string(), AliYunDriveList::class.java)
            // The next page is scheduled before this page's items are added.
            if (result.next_marker.isNotEmpty()) {
                mpv.lifecycleScope.launch {
                    // 避免快速访问资源 延迟查询
                    loadNextSubtitlePageOnIo(
                        mpv,
                        fileId,
                        parentFileId,
                        result,
                        pFId
                    )
                }
            }

            for (item in result.items) {
                // Folders are skipped.
                if (item.type == "file") {
                    if (NameTools.isSubtitleExtension(
                            NameTools.getFileExtension(item.name)
                        )
                    ) {
                        mpv.subtitles.add(
                            SubtitleBean(
                                item.name,
                                item.file_id,
                                false,
                                pFId
                            )
                        )
                    }

                    // A file that passes both extension checks is added to both lists.
                    if (NameTools.isXmlOrJson(
                            NameTools.getFileExtension(item.name)
                        )
                    ) {
                        mpv.danmakuSubtitles.add(
                            SubtitleBean(
                                item.name,
                                item.file_id,
                                false,
                                pFId
                            )
                        )
                    }
                }
            }
            // This runs once per page, so a paged folder triggers it several times, each time with
            // the lists gathered so far.
            PlayViewMpv.autoDownloadSubtitles(mpv)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
