/*
 * Forwards a click on an episode or list row to the click listener of the adapter that built the
 * row, chosen by the kind code given at construction together with the row position. Most kinds
 * only pass the position on; kind 8 instead resolves a playable source from a search dialog and
 * starts playback itself.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

class EpisodeClickListener (
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind must match the adapter's concrete class, otherwise the cast throws
        // ClassCastException; any value outside 0 to 10 is treated as TvListByDetailAdapter.
        when(kind) {
            0 -> {
                val a = adapter as EmbyEpisodeAdapter
                a.longPressListener?.onViewItemClick(v!!, position)
            }
            1 -> {
                val a = adapter as EmbySimpleEpisodeAdapter
                a.playClickListener?.onItemClick(position)
            }
            2 -> {
                val a = adapter as EpisodeAdapter
                a.episodeDataCallback?.onViewItemClick(v!!,position)
            }
            3 -> {
                val a = adapter as EpisodeAdapterForPlayView
                // The listener is a lateinit property, and reading it before it is set throws, so
                // that case is treated as having no listener.
                val listener = try {
                    a.itemClickListener
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                listener?.onItemClick(position)
            }
            4 -> {
                val a = adapter as EpisodeSimpleAdapter
                a.clickListener?.onItemClick(position)
            }
            5 -> {
                val a = adapter as FnEpisodeAdapter
                a.streamListener?.onViewItemClick(v!!, position)
            }
            6 -> {
                val a = adapter as FnEpisodeSimpleAdapter
                a.clickListener?.onItemClick(position)
            }
            7 -> {
                val a = adapter as MovieListByDetailAdapter
                a.clickListener?.onItemClick(position)
            }
            8 -> {
                val a = adapter as MultipleServerVersionGridAdapter
                val listener = a.showOtherServerListener
                if (listener != null) {
                    // The dialog is dismissed first, then the row is looked up again by filtering
                    // the listener's list with the dialog's two text fields, so position must
                    // index that filtered result.
                    listener.dialog.dismiss()
                    val activity = listener.activity
                    val bean = listener.list
                    val first = listener.firstText.text.toString()
                    val second = listener.secondText.text.toString()
                    val list =
                        activity.filterSearchDetail(first, bean, second)[position]
                    val url = MediaServiceRequestTool.buildPlayUrl(
                        activity.applicationContext,
                        list.videoSource.id,
                        list.mediaSource,
                        list.videoSource.path,
                        list.videoSource.sourceType,
                        list.videoId,
                        list.playSessionId, list.videoSource.token
                    )
                    // When buildPlayUrl returns null the click ends here without playing.
                    if (url != null) {
                        // Only the part before the first asterisk is kept, so a path of host*rest
                        // gives host; the id is split the same way to get the user id.
                        val ipPort = list.videoSource.path.split("*")[0]
                        val userId = list.videoSource.id.split("*")[0]
                        // Episodes resume from their own playback ticks, while movies use the
                        // first backdrop tag and resume ticks of the activity's videoDetail,
                        // falling back to 0 when these are absent; any other videoData type is not
                        // played.
                        if (list.videoData is EmbyTvEpBeanItem) {
                            activity.goPlay(
                                userId,
                                ipPort,
                                list.videoSource.id,
                                list.videoData as EmbyTvEpBeanItem,
                                "Click",
                                (list.videoData as EmbyTvEpBeanItem).userData?.playbackPositionTicks ?: 0L,
                                null,
                                url,
                            )
                        } else if (list.videoData is EmbyVideoDetail) {
                            activity.moviePlay(
                                userId,
                                ipPort,
                                list.videoSource.id,
                                list.videoData as EmbyVideoDetail,
                                activity.videoDetail?.backdropImageTags?.firstOrNull(),
                                (list.videoData as EmbyVideoDetail).id,
                                null,
                                "Click",
                                activity.videoDetail?.userData?.playbackPositionTicks ?: 0L,
                                url
                            )
                        }
                    }
                }
            }
            9 -> {
                val a = adapter as PlexSimpleEpisodeAdapter
                a.onClickListener?.onItemClick(position)
            }
            10 -> {
                val a = adapter as TabAdapter
                a.onItemClickListener?.onItemClick(position)
            }
            else -> {
                val a = adapter as TvListByDetailAdapter
                a.itemListener?.onItemClick(position)
            }
        }
    }

}
