/*
 * Carries out an action picked from an episode's menu by comparing the picked title with string
 * resources. The actions are edit, refresh, marking watched or unwatched with a Trakt sync, and
 * delete with a confirmation. A title that matches none of them does nothing.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class TvMenuItemHandler(
    private val videoDetailView: VideoDetailView, private val tvData: TvData,
    private val database: AppDatabase, private val tvKey: String, private val position: Int,
    private val tvDataList: List<TvData>
) : (Any) -> Unit {
    override fun invoke(title: Any) {
        // The cast throws if anything but a String is passed. After it, title is smart-cast to
        // String.
        title as String
        if (title == videoDetailView.getString(R.string.edit)) {
            val intent = Intent(videoDetailView.applicationContext, TvInfoEditView::class.java)
            intent.putExtra("msg", tvData.id)
            videoDetailView.startActivityLauncher.launch(intent)
        } else if (title == videoDetailView.getString(R.string.refresh_text)) {
            // Stored episodes are looked up by position and tvKey, then passed to the folder
            // refresh together with this episode's source details.
            val list = database.getTvDataDao().findListBySeasonSource(position, tvKey)
            SystemTool.refreshFolderData(
                tvData.sourceType,
                tvData.sourceId,
                tvData.path,
                tvData.parentId,
                list,
                videoDetailView,
                tvData.sourceFiles
            )
        } else if (title == videoDetailView.getString(R.string.no_see) || title == videoDetailView.getString(
                R.string.already_see
            )
        ) {
            // Every episode in the list is reported, and the flag is true only for the
            // already-seen title.
            for (i in tvDataList) {
                videoDetailView.reportVideoFinished(
                    i, "tv", i.sourceFiles,
                    title == videoDetailView.getString(R.string.already_see)
                )
            }
            // 同步到trakt
            val tv = if (tvDataList.isNotEmpty()) tvDataList[0] else null
            // Only the first episode drives the Trakt sync, and only when its IMDb id is
            // non-empty. An empty list skips the sync.
            tv?.let {
                if (it.imdbId.isNotEmpty()) {
                    if (title == videoDetailView.getString(R.string.no_see)) {
                        TraktTools.deleteTraktHistory(
                            it.imdbId, "tv",
                            it.tvSeason, it.tvEpisode, videoDetailView.applicationContext
                        )
                    } else {
                        // Marks as watched by sending a stop at 100. The ids come from the first
                        // entry, while season, episode, name and year come from tvData.
                        TraktTools.uploadTraktVideo(
                            "stop", "tv", it.imdbId, it.tvID, tvData.tvSeason, tvData.tvEpisode,
                            100f, tvData.tvEpisodeName, tvData.videoYear, videoDetailView.applicationContext, ""
                        )
                    }
                }
            }
        } else if (title == videoDetailView.getString(R.string.delete)) {
            // Deletion is left to DialogClickHandler with code 3, which runs only when the
            // positive button is pressed.
            MaterialAlertDialogBuilder(videoDetailView)
                .setTitle(videoDetailView.resources.getString(R.string.tips))
                .setMessage(videoDetailView.resources.getString(R.string.dialog_delete_show_tips))
                .setNegativeButton(
                    videoDetailView.resources.getString(R.string.cancel_text),
                    DismissDialogListener(10)
                )
                .setPositiveButton(
                    videoDetailView.resources.getString(R.string.sure_text) as CharSequence,
                    DialogClickHandler(3, videoDetailView, tvData)
                )
                .create().show()
        }
    }
}
