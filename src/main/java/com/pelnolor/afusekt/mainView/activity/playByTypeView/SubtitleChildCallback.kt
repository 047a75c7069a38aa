/*
 * Parses one page of a share folder listing and files each matching entry into the calling
 * player's subtitle list or danmaku list, tagged with parentPath. It then asks the player to auto
 * download. If the page has a next_marker, it requests the next page in the activity's
 * lifecycleScope, so every page's callback appends to the same two activity-owned lists. Errors
 * are printed, and network failures are ignored.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Handles one page of a share folder listing; every matched entry records parentPath (the access
 * token) with it. activity is the PlayViewExo2 or the PlayViewVlc that asked.
 */
internal class SubtitleChildCallback(
    private val activity: BaseActivity<*>,
    private val parentPath: String,
    private val driveId: String,
    private val shareId: String
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            val result = GsonBuilder().create().fromJson(
                response.body!!.string(),
                AliYunDriveList::class.java,
            )
            // The lists come from whichever player type made the request. Any other activity type
            // fails this cast, and the page ends up in the catch block.
            val subtitleList = (activity as? PlayViewVlc)?.subtitleList ?: (activity as PlayViewExo2).subtitleList
            val danmakuFiles = (activity as? PlayViewVlc)?.danmakuList ?: (activity as PlayViewExo2).danmakuFiles
            // More entries follow on another page
            if (result.next_marker.isNotEmpty()) {
                activity.lifecycleScope.launch {
                    // PlayViewVlc waits 500 ms on the IO dispatcher before asking for the next
                    // page itself. PlayViewExo2 hands the whole page result to loadChildSubtitles.
                    if (activity is PlayViewVlc) {
                        withContext(Dispatchers.IO) {
                            delay(500)
                            activity.requestSubtitleContent(driveId, shareId, result.next_marker, parentPath)
                        }
                    } else loadChildSubtitles(activity as PlayViewExo2, driveId, shareId, result, parentPath)
                }
            }
            for (i in result.items) {
                // Only plain file entries are used, so folders in the listing are skipped.
                if (i.type == "file") {
                    if (NameTools.isSubtitleExtension(
                            NameTools.getFileExtension(i.name)
                        )
                    ) {
                        subtitleList.add(
                            SubtitleBean(
                                i.name,
                                i.file_id,
                                false,
                                parentPath
                            )
                        )
                    }
                    // This test is separate from the subtitle test, so a name that passes both
                    // lands in both lists.
                    if (NameTools.isXmlOrJson(
                            NameTools.getFileExtension(i.name)
                        )
                    ) {
                        danmakuFiles.add(SubtitleBean(i.name, i.file_id, false, parentPath))
                    }
                }
            }
            // This runs after every page, not only the last one, so each call sees the lists as
            // filled so far.
            if (activity is PlayViewVlc) activity.autoDownloadSubtitles() else (activity as PlayViewExo2).autoDownloadMedia()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A transport failure adds nothing and triggers no auto download.
     */
    override fun onFailure(call: Call, e: IOException) {
    }

}
