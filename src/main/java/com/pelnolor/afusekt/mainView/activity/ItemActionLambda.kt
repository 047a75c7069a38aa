/*
 * Runs one of seven actions, chosen by the case number fixed at construction, each time the
 * single-argument callback fires. The actions are: episode menu actions, TV state updates, opening
 * a category item, one-time reactions to paging load states, media item clicks, and detaching an
 * episode adapter. The owner, the value and the call's input are cast to the types each case needs
 * only when the callback runs. So a case paired with the wrong objects fails with a
 * ClassCastException on the first call, not at construction.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPagingEpisodeAdapter
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single-argument callback shared by several detail and query screens; [caseIndex] selects the action.
 */
class ItemActionLambda(val owner: KeyEvent.Callback, val value: Any?, val caseIndex: Int) : Function1<Any?, Unit> {

    /**
     * Builds the media item click handler: the activity is the owner, the source is the value and
     * the case is always 4.
     */
    constructor(source: VideoSource, activity: MediaActivityDetail) : this(activity, source, 4)

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val activity = owner as MediaActivityDetail
                val dataBean = value as EmbyTvEpBeanItem
                val menu = input as String

                // Labels are compared with localized strings, so the menu must use the same
                // resources. Seen and unseen labels go to MarkPlayedCoroutine, and the delete label
                // removes play history. Any other label does nothing.
                if (menu != activity.getString(R.string.no_see) && menu != activity.getString(R.string.already_see)) {
                    if (menu == activity.getString(R.string.delete_history_ej)) {
                        MediaServiceRequestTool.removeFromResume(
                            activity.serverDomain,
                            activity.userId,
                            dataBean.id,
                            activity.clientId,
                            activity.accessToken,
                        )
                    }
                } else {
                    // Marking runs in the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        MarkPlayedCoroutine(activity, dataBean, menu).run()
                    }
                }
            }

            1 -> {
                val fragment = owner as VideoDetailView
                val tvData = value as TvData
                val state = input as List<*>
                // The state is applied in the fragment's lifecycle scope, which runs on the main
                // thread. The refresh below runs on IO as a separate coroutine, so the two may
                // finish in either order.
                fragment.lifecycleScope.launch {
                    fragment.tvDealState(tvData, state)
                }
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.tvDealRefresh(tvData)
                }
            }

            2 -> {
                val activity = owner as CategoryQueryActivity
                val sourceItem = value as VideoSource
                val sourceType = sourceItem.sourceType
                val sourceId = sourceItem.id
                val data = input as EmbyMovieItem

                // A folder-like type opens the list screen only when isFolder is exactly true; a
                // null isFolder skips it. For example, a "BoxSet" with isFolder true opens
                // AllVideoView with an empty includeItemTypes filter.
                if (data.isFolder == true && (data.type == "Folder" || data.type == "BoxSet" || data.type == "Playlist" || data.type == "MusicArtist" || data.type == "MusicAlbum")) {
                    val intent = Intent(activity, AllVideoView::class.java)
                    intent.putExtra("parentId", data.id)
                    intent.putExtra("videoSourceId", sourceId)
                    intent.putExtra("includeItemTypes", "")
                    intent.putExtra("msg2", sourceType)
                    intent.putExtra("msg", data.name)
                    activity.startActivity(intent)
                }
                // The two type sets do not overlap, so at most one screen opens. Any other type,
                // such as "Episode", does nothing.
                if (data.type == "Movie" || data.type == "Series" || data.type == "Audio") {
                    val intent = Intent(activity, MediaActivityDetail::class.java)
                    // The user id is the part of the source id before the first "*"
                    val userId = if (sourceId.contains("*")) sourceId.split("*")[0] else sourceId
                    // For example, a source id of "u1*srv" gives the user id "u1", and "u1" alone
                    // stays "u1".
                    intent.putExtra("type", sourceType)
                    intent.putExtra("parentId", data.id)
                    intent.putExtra("videoType", data.type)
                    intent.putExtra("sourceId", sourceId)
                    intent.putExtra("userId", userId)
                    intent.putExtra("domain", sourceItem.path)
                    intent.putExtra("token", sourceItem.token)
                    activity.startActivity(intent)
                }
            }

            3 -> {
                val activity = owner as MediaActivityDetail
                val recycleView = value as RecyclerView
                val loadState = input as CombinedLoadStates
                // isLoaded works as a one-shot flag. The first load-state callback after it is set
                // clears it and posts task 12, and later callbacks do nothing until isLoaded is
                // set true again.
                if (activity.isLoaded) {
                    activity.isLoaded = false
                    // post queues the task on the view's message queue, so it runs after this
                    // callback returns.
                    recycleView.post(UiTaskRunnable(12,  recycleView, activity))
                }
            }

            4 -> {
                val data = value as VideoSource
                val activity = owner as MediaActivityDetail
                MediaServiceRequestTool.onMediaItemClick(input as EmbyMovieItem, data, activity)
            }

            5 -> {
                val recyclerView = owner as RecyclerView
                val episodeAdapter = value as PlexPagingEpisodeAdapter
                val dialog = input as CustomBottomSheetDialogFragment
                // Clears the list's adapter and the adapter's listener, so neither keeps referring
                // to the other after this call.
                recyclerView.adapter = null
                episodeAdapter.listener = null
            }

            else -> {
                // Any case number not handled above, including a negative one, lands here. It uses
                // the same one-shot pattern as case 3, but with isInitialized and task 22 on
                // VideoDetailView.
                val detailView = owner as VideoDetailView
                val recyclerView = value as RecyclerView
                val loadState = input as CombinedLoadStates
                if (detailView.isInitialized) {
                    detailView.isInitialized = false
                    recyclerView.post(UiTaskRunnable(22,  recyclerView, detailView))
                }
            }
        }
    }
}
