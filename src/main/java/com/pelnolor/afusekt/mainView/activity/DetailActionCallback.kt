/*
 * Handles one tap or menu choice on a media detail screen, choosing its work by the kind fixed at
 * construction. The four untyped constructor slots are cast to different types in each branch, so
 * callers must fill them in the order that branch casts them, or a ClassCastException is thrown at
 * invoke time. Kind 0 receives the inflated sheet view, fills its list with a MediaStreamAdapter
 * and restores the stored subtitle or audio selection. The other kinds receive a menu label and
 * compare it with localized string resources to edit, refresh, mark watched or unwatched (also
 * syncing Trakt), delete or play.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.recyclerviewAdapter.MediaStreamAdapter
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// kind 0: stream selection sheet, 1: movie menu, otherwise: tv menu
class DetailActionCallback(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val extraTwo: Any?,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The type of p0 depends on kind: a View for kind 0, and a menu label String for every other
     * kind.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Only the keys "subtitle" and "audio" get special handling below; any other key
                // just lists the streams with nothing preselected.
                val sourceFolderId = target as String
                val detail = payload as MediaActivityDetail
                val streamList = extra as ArrayList<MediaStream>
                val bottomSheetDialog = extraTwo as CustomBottomSheetDialogFragment
                val view = p0 as View
                val missList = view.findViewById<RecyclerView>(R.id.miss_list)
                val subtitleNone = view.findViewById<LinearLayout>(R.id.subtitle_none)
                val checkStatusSubtitle = view.findViewById<Chip>(R.id.check_status)
                
                // The "none" row is offered only for subtitles, and its check chip shows while
                // subtitleIndex is -1, the value meaning no subtitle is chosen.
                if (sourceFolderId == "subtitle") {
                    subtitleNone.setVisible(View.VISIBLE)
                    if (detail.subtitleIndex == -1) {
                        checkStatusSubtitle.setVisible(View.VISIBLE)
                    } else {
                        checkStatusSubtitle.setGone()
                    }
                    subtitleNone.setOnClickListener(
                        SubtitleNoneClickListener(
                            detail,
                            checkStatusSubtitle,
                            bottomSheetDialog,
                            5
                        )
                    )
                } else {
                    // Audio and other stream kinds hide the "none" row entirely, so some list
                    // entry must be chosen.
                    subtitleNone.setGone()
                }
                // Nested scrolling lets the list cooperate with the scrolling of the bottom sheet
                // that contains it.
                missList.setNestedScrollingEnabled(true)
                missList.setLayoutManager(LinearLayoutManager(missList.getContext()))
                
                // The adapter and its click handler receive the same streamList instance, so a
                // clicked adapter position indexes the same stream in the handler.
                val subtitleetta = MediaStreamAdapter(
                    streamList,
                    MediaSourceHostActivity(streamList, sourceFolderId, checkStatusSubtitle, detail, bottomSheetDialog)
                )
                missList.setAdapter(subtitleetta)
                // The stored index is used directly as an adapter position. For example,
                // subtitleIndex 3 sets focusedPosition to 3, redraws the focus and scrolls to row
                // 3, so the index must lie within streamList.
                if (sourceFolderId == "subtitle" && detail.subtitleIndex != -1) {
                    subtitleetta.focusedPosition = detail.subtitleIndex
                    subtitleetta.refreshFocus()
                    missList.scrollToPosition(detail.subtitleIndex)
                }
                // Same restore for audio, using audioIndex; -1 leaves no row focused.
                if (sourceFolderId == "audio" && detail.audioIndex != -1) {
                    subtitleetta.focusedPosition = detail.audioIndex
                    subtitleetta.refreshFocus()
                    missList.scrollToPosition(detail.audioIndex)
                }
                // Binds cleanup of missList to the dismissal of this sheet.
                bottomSheetDialog.setOnDismissListener(AdapterReleaseCallback(missList, 1))
            }
            1 -> {
                val videoDetailView = target as VideoDetailView
                val currentItem = payload as MovieData
                val newData = extra as MovieData
                val otherItems = extraTwo as List<MovieData>
                // Labels are matched against string resources, so the menu must be built from the
                // same strings; a label matching no branch does nothing.
                val value = p0 as String
                if (value == videoDetailView.getString(R.string.edit)) {
                    val intent = Intent(videoDetailView.applicationContext, MovieInfoEditView::class.java)
                    // The edit screen gets the movie id under "msg" and is started through
                    // startActivityLauncher, so its result returns to videoDetailView.
                    intent.putExtra("msg", currentItem.id)
                    videoDetailView.startActivityLauncher.launch(intent)
                } else if (value == videoDetailView.getString(R.string.refresh_text)) {
                    // Location fields come from currentItem, while newData is passed as a
                    // single-element list.
                    SystemTool.refreshFolderData(
                        currentItem.sourceType,
                        currentItem.sourceId,
                        currentItem.path,
                        currentItem.parentId,
                        listOf(newData),
                        videoDetailView,
                        currentItem.sourceFiles
                    )
                } else if (value == videoDetailView.getString(R.string.no_see) || value == videoDetailView.getString(
                        R.string.already_see
                    )
                ) {
                    // Every item is reported; the watched flag is true only for the already_see
                    // label.
                    for (itemData in otherItems) {
                        videoDetailView.reportVideoFinished(
                            itemData,
                            "movie",
                            itemData.sourceFiles,
                            value == videoDetailView.getString(R.string.already_see)
                        )
                    }
                    // Only the last item is synced with Trakt, and only when its imdbId is
                    // non-empty; an empty list skips Trakt.
                    val lastItemData = otherItems.lastOrNull()
                    if (lastItemData != null && lastItemData.imdbId.isNotEmpty()) {
                        if (value == videoDetailView.getString(R.string.no_see)) {
                            // Movies have no season or episode, so both are passed as 0.
                            TraktTools.deleteTraktHistory(
                                lastItemData.imdbId,
                                "movie",
                                0,
                                0,
                                videoDetailView.applicationContext
                            )
                        } else {
                            // Sent as a "stop" event at 100 percent progress, with season and
                            // episode 0 for a movie.
                            TraktTools.uploadTraktVideo(
                                "stop",
                                "movie",
                                lastItemData.imdbId,
                                lastItemData.videoId,
                                0,
                                0,
                                100f,
                                lastItemData.videoName,
                                lastItemData.videoYear,
                                videoDetailView.applicationContext,
                                ""
                            )
                        }
                    }
                } else if (value == videoDetailView.getString(R.string.delete)) {
                    // One confirmation dialog is built per item, so three items show three stacked
                    // dialogs; each positive button deletes only its own itemData.
                    for (itemData in otherItems) {
                        val alertBuilder = MaterialAlertDialogBuilder(videoDetailView)
                            .setTitle(videoDetailView.resources.getString(R.string.tips))
                        val message = videoDetailView.resources.getString(R.string.dialog_delete_movie_tips)
                        alertBuilder.setMessage(message)
                        alertBuilder.setNegativeButton(
                            videoDetailView.resources.getString(R.string.cancel_text),
                            DismissDialogListener(11)
                        )
                        alertBuilder.setPositiveButton(
                            videoDetailView.resources.getString(R.string.sure_text),
                            DialogClickHandler(4, videoDetailView, itemData)
                        )
                        alertBuilder.create().show()
                    }
                }
            }
            else -> {
                val videoDetailView = target as VideoDetailView
                val currentItems = payload as List<TvData>
                val view = extra as View
                val newItem = extraTwo as TvData
                val value = p0 as String
                if (value == videoDetailView.getString(R.string.play)) {
                    // With two or more items the user picks one from a popup; with exactly one,
                    // its player menu opens directly. currentItems must not be empty, since
                    // currentItems[0] is read here.
                    if (currentItems.size > 1) {
                        videoDetailView.showTvPopup(
                            view,
                            currentItems,
                            VideoDetailViewAction(videoDetailView, view, 2)
                        )
                    } else {
                        videoDetailView.showPlayerMenu(view, currentItems[0].sourceFiles)
                    }
                } else if (value == videoDetailView.getString(R.string.no_see) || value == videoDetailView.getString(R.string.already_see)) {
                    // Same marking loop as the movie branch, but reported with the "tv" type.
                    for (itemData in currentItems) {
                        videoDetailView.reportVideoFinished(
                            itemData,
                            "tv",
                            itemData.sourceFiles,
                            value == videoDetailView.getString(R.string.already_see)
                        )
                    }
                    val lastItemData = currentItems.lastOrNull()
                    if (lastItemData != null && lastItemData.imdbId.isNotEmpty()) {
                        if (value == videoDetailView.getString(R.string.no_see)) {
                            // Removal targets the last item's own season and episode.
                            TraktTools.deleteTraktHistory(
                                lastItemData.imdbId,
                                "tv",
                                lastItemData.tvSeason,
                                lastItemData.tvEpisode,
                                videoDetailView.applicationContext
                            )
                        } else {
                            // The imdbId and tvID come from lastItemData, while season, episode,
                            // episode name and year come from newItem.
                            TraktTools.uploadTraktVideo(
                                "stop",
                                "tv",
                                lastItemData.imdbId,
                                lastItemData.tvID,
                                newItem.tvSeason,
                                newItem.tvEpisode,
                                100f,
                                newItem.tvEpisodeName,
                                newItem.videoYear,
                                videoDetailView.applicationContext,
                                ""
                            )
                        }
                    }
                }
            }
        }
    }
}
