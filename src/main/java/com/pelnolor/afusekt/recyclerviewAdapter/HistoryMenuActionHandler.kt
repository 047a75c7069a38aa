/*
 * Carries out the menu entry a user picked for a video. The mode decides how detail is read: 0 as
 * PlayHistoryMiniData, 1 as TvAllData, 2 as MovieAllData, and any other value as MediaSummary. The
 * chosen entry is matched against localized string resources, so callers must pass the exact title
 * of the menu item. Seen and not-seen changes go through VideoDateBaseTool. Editing opens
 * TvInfoEditView or MovieInfoEditView with the id under "msg". Deleting first shows a confirmation
 * dialog, and only its positive button hands the item to DatabaseRemoveDialogListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.mainView.activity.DismissDialogListener
import com.pelnolor.afusekt.mainView.activity.MovieInfoEditView
import com.pelnolor.afusekt.mainView.activity.TvInfoEditView
import com.pelnolor.afusekt.mainView.activity.VideoDetailView
import com.pelnolor.afusekt.tools.VideoDateBaseTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing (String) -> Unit lets an instance be passed as a plain callback. The detail value
 * must match the mode, or the cast in invoke throws ClassCastException.
 */
class HistoryMenuActionHandler(val mode:Int, val context: Context, val detail: Any) :
    (String) -> Unit {
    /**
     * Constructor for history menus. It always selects mode 0 and stores the history item as
     * detail.
     */
    constructor(context: Context, holder: AllVideoPagingDataAdapter.HistoryViewHolder, item:PlayHistoryMiniData
    ):this(0,context,item)
    override fun invoke(menuValue: String) {
        when (mode) {
            0->{
                val item = detail as PlayHistoryMiniData
                // 跳转到详细页面
                if (menuValue == context.getString(R.string.detail)) {
                    // videoId stays null when the type is neither "tv" nor "movie", or when no
                    // stored record matches item.id. In that case no screen opens.
                    var videoId: Int? = null
                    // The type strings are compared exactly and in lowercase, so a value like "Tv"
                    // matches neither lookup.
                    if (item.type == "tv") {
                        val dateAll = AppDatabase.getDatabase(context).getTvDataDao().findBySourceFiles(
                            item.id
                        )
                        videoId = dateAll?.id
                    }
                    if (item.type == "movie") {
                        val dateAll =
                            AppDatabase.getDatabase(context).getMovieDataDao().findBySourceFiles(
                                item.id
                            )
                        videoId = dateAll?.id
                    }
                    if (videoId != null) {
                        val intent =
                            Intent(context, VideoDetailView::class.java)
                        // VideoDetailView receives the id of the database row found above, not the
                        // history item's id.
                        intent.putExtra("videoId", videoId)
                        intent.putExtra("type", item.type)
                        context.startActivity(intent)
                    }
                } else {
                    // Entries other than detail go to updatePlayedStatus on the main
                    // dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        // The raw menu title is passed along, and updatePlayedStatus receives it
                        // unchanged.
                        updatePlayedStatus(item,menuValue,context)
                    }
                }
            }
            1->{
                // TV mode. A title that matches none of the four entries below does nothing.
                val item = detail as TvAllData
                // 管理数据库
                if (menuValue == context.getString(R.string.no_see)) {
                    // Not seen passes false and seen passes true to the same call, so both
                    // directions share one code path.
                    VideoDateBaseTool.setTvSeeStatus(
                        item,
                        context,
                        false
                    )
                } else if (menuValue == context.getString(R.string.already_see)) {
                    VideoDateBaseTool.setTvSeeStatus(
                        item,
                        context,
                        true
                    )
                } else if (menuValue == context.getString(R.string.scrape_media_data)) {
                    val intent =
                        Intent(context, TvInfoEditView::class.java)
                    // The editor receives the TV record's id under "msg".
                    intent.putExtra("msg", item.id)
                    context.startActivity(intent)
                } else if (menuValue == context.getString(R.string.delete)) {
                    // Nothing is deleted here; the dialog only sets up the choice, and removal
                    // happens only if the user confirms.
                    val builder =
                        MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.tips)
                            )
                            .setMessage(context.getString(R.string.dialog_delete))
                            .setNegativeButton(
                                context.getString(R.string.cancel_text),
                                DismissDialogListener(16)
                            )
                            .setPositiveButton(
                                context.getString(R.string.sure_text),
                                DatabaseRemoveDialogListener(2, context, item)
                            )
                    builder.create().show()
                }
            }
            2->{
                // Movie mode follows the TV branch step for step, but uses the movie calls, the
                // movie editor and listener arguments 1 and 14.
                val item = detail as MovieAllData
                // 管理数据库
                if (menuValue == context.getString(R.string.no_see)) {
                    VideoDateBaseTool.setMovieSeeStatus(
                        item,
                        context,
                        false
                    )
                } else if (menuValue == context.getString(R.string.already_see)) {
                    VideoDateBaseTool.setMovieSeeStatus(
                        item,
                        context,
                        true
                    )
                } else if (menuValue == context.getString(R.string.scrape_media_data)) {
                    val intent =
                        Intent(context, MovieInfoEditView::class.java)
                    intent.putExtra("msg", item.id)
                    context.startActivity(intent)
                } else if (menuValue == context.getString(R.string.delete)) {
                    val builder =
                        MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.tips))
                            .setMessage(context.getString(R.string.dialog_delete))
                            .setNegativeButton(
                                context.getString(R.string.cancel_text),
                                DismissDialogListener(14)
                            )
                            .setPositiveButton(
                                context.getString(R.string.sure_text),
                                DatabaseRemoveDialogListener(1, context, item)
                            )
                    builder.create().show()
                }
            }
            else->{
                // 管理数据库 其他视频
                val otherVideo = detail as MediaSummary
                // For MediaSummary a single call updates the seen state, whichever kind of video
                // it is.
                if (menuValue == context.getString(R.string.no_see)) {
                    VideoDateBaseTool.setVideoSeeStatusForAll(
                        otherVideo,
                        context,
                        false
                    )
                } else if (menuValue == context.getString(R.string.already_see)) {
                    VideoDateBaseTool.setVideoSeeStatusForAll(
                        otherVideo,
                        context,
                        true
                    )
                } else if (menuValue == context.getString(R.string.scrape_media_data)) {
                    val intent =
                        if (otherVideo.isTv) {
                            Intent(context, TvInfoEditView::class.java)
                        } else {
                            Intent(context, MovieInfoEditView::class.java)
                        }
                    intent.putExtra("msg", otherVideo.id)
                    context.startActivity(intent)
                } else if (menuValue == context.getString(R.string.delete)) {
                    val builder =
                        MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.tips)
                            )
                            .setMessage(context.getString(R.string.dialog_delete))
                            .setNegativeButton(
                                context.getString(R.string.cancel_text),
                                DismissDialogListener(17)
                            )
                            .setPositiveButton(
                                context.getString(R.string.sure_text),
                                DatabaseRemoveDialogListener(3, context, otherVideo)
                            )
                    builder.create().show()
                }
            }

        }

    }


}
