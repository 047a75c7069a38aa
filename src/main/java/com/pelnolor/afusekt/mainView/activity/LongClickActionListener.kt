/*
 * Handles a long press in one of two modes picked by type, casting its untyped constructor
 * arguments to what that mode expects. Type 0 starts playback of an episode from the media detail
 * screen and resumes at the episode's stored position. Any other type offers a movie's versions in
 * a popup or opens the player menu for its source files.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.liveData.MovieData

class LongClickActionListener(
    private val detailView: Any?,
    private val episode: Any?,
    private val playbackInfo: Any?,
    private val type: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                val detail = (detailView as MediaActivityDetail)
                val ep = episode as EmbyTvEpBeanItem
                val pbInfo = playbackInfo as EmbyPlayBackInfoBean?
                val serverDomain = detail.serverDomain
                val userId = detail.userId
                val sourceId = detail.sourceId
                // Falls back to 0 when the episode has no user data or no stored position, so
                // playback starts from the beginning.
                val position = ep.userData?.playbackPositionTicks ?: 0L

                detail.goPlay(
                    userId,
                    serverDomain,
                    sourceId,
                    ep,
                    "LONG",
                    position,
                    pbInfo,
                    ""
                )
            }

            else -> {
                // In this mode, detailView holds the version list, episode holds the
                // VideoDetailView and playbackInfo holds the MovieData.
                val list =
                    detailView as List<*>
                val detailView =
                    episode as VideoDetailView
                val data = playbackInfo as MovieData

                // With two or more entries the user picks a version first; with zero or one it
                // goes straight to the player menu.
                if (list.size > 1) {
                    VideoDetailView.showMoviePopup(
                        detailView,
                        v,
                        list,
                        VideoDetailViewAction(
                            detailView,
                            v,
                            0
                        )
                    )
                } else {
                    VideoDetailView.showPlayerMenuEnd(
                        detailView,
                        v,
                        data.sourceFiles
                    )
                }
            }
        }
        // Returning true tells the framework the long press was handled.
        return true
    }
}
