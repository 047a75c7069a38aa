/*
 * Builds the long-press menu for a row, with the kind code choosing which adapter and which menu:
 * a popup for Emby episodes, a list popup for generic episodes, a stream selection menu for Fn
 * episodes, and for any other kind the season adapter's callback. Each branch reads its context
 * from a listener stored on the adapter and does nothing when that listener is null.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.mainView.activity.DetailActionCallback
import com.pelnolor.afusekt.mainView.activity.EpisodeLongPressMenuAction
import com.pelnolor.afusekt.mainView.activity.fnView.StreamSelectCallback
import com.pelnolor.afusektv.R

class EpisodeLongClickListener (
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) :View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        when(kind) {
            0 -> {
                val a = adapter as EmbyEpisodeAdapter
                val listener = a.longPressListener
                if (listener != null) {
                    val view = v!!
                    val detail = listener.detail
                    val item = listener.item
                    // The middle entry is the opposite of the current state: a played item offers
                    // no_see, an unplayed or unknown one offers already_see.
                    val ifWhatSee =
                        if (item.userData?.played == true) detail
                            .getString(R.string.no_see) else detail.getString(R.string.already_see)
                    val menuIndex = arrayListOf(
                        detail.getString(R.string.play),
                        ifWhatSee,
                        detail.getString(R.string.collection_text)
                    )
                    detail.showPopupMenu(
                        view,
                        menuIndex, EpisodeLongPressMenuAction(
                            detail,
                            item,
                            null,
                            position
                        )
                    )
                }
            }
            1 -> {
                val a = adapter as EpisodeAdapter
                val link = a.episodeDataCallback
                if (link != null) {
                    val view = v!!
                    val detail = link.detailView
                    val menuIndex = arrayListOf<String>()
                    menuIndex.add(detail.getString(R.string.play))
                    menuIndex.add(detail.getString(R.string.no_see))
                    menuIndex.add(detail.getString(R.string.already_see))
                    // Both seen labels are listed regardless of the episode's played flag.
                    detail.showListPopup(
                        view,
                        menuIndex,
                        DetailActionCallback(
                            detail,
                            link.episodes,
                            view,
                            link.data,
                            2
                        )
                    )
                }
            }
            2 -> {
                val a = adapter as FnEpisodeAdapter
                val listener = a.streamListener
                if (listener != null) {
                    val view = v!!
                    val streamData = listener.streamData
                    // The video stream is taken at the detail's selected index, while audio and
                    // subtitle are taken only when their index is inside the list and are null
                    // otherwise; for example, an audio index of 2 with two audio streams gives
                    // null.
                    val video = streamData.video_streams[listener.detail.videoStreamIndex]
                    val audio =
                        if ((streamData.audio_streams.size) > listener.detail.audioStreamIndex) streamData.audio_streams[listener.detail.audioStreamIndex] else null
                    val sub =
                        if ((streamData.subtitle_streams.size) > listener.detail.subtitleStreamIndex) streamData.subtitle_streams[listener.detail.subtitleStreamIndex] else null
                    listener.detail.showPlayerMenu(
                        view,
                        StreamSelectCallback(
                            listener.detail,
                            listener.mediaGuid,
                            listener.filePath,
                            video,
                            audio,
                            sub,
                            listener.title,
                            listener.url,
                            listener.position,
                            listener.tag,
                            1
                        )
                    )
                }
            }
            else -> {
                // Any kind from 3 upward is treated as SeasonListAdapter and only forwards the
                // view and position to its detail callback.
                val a = adapter as SeasonListAdapter
                val link = a.detailCallback
                link?.onViewItemClick(v!!,position)
            }
        }
        // Returning true consumes every long press, including kinds whose listener is null, so no
        // click follows it.
        return true
    }
}
