/*
 * Handles long presses on many RecyclerView item types through one View.OnLongClickListener, whose
 * integer kind picks the branch and fixes how target and payload are cast. The two secondary
 * constructors map the adapters' and the video-source list's arguments onto the primary (kind,
 * target, payload) form. Branches open a favorite menu through MediaServiceRequestTool, start
 * MediaActivityDetail with extras built from a search result, or show a history or video menu
 * through VideoListAdapterDiff's helpers. The remaining case forwards the press to the
 * video-source listener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.SearchDetailGrid
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.ViewActionFunction
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R
import java.io.Serializable

/**
 * A kind that doesn't match the stored types only fails, with ClassCastException, when the long
 * press happens.
 */
class LongPressListener(val kind: Int, val target: Any?, val payload: Any?) :
    View.OnLongClickListener {

    /**
     * Stores tag as kind, the holder as target and mediaData as payload. The adapter argument is
     * not kept.
     */
    constructor(holder: RecyclerView.ViewHolder, adapter: VideoListAdapterDiff<*>, mediaData: Any?, tag: Int) : this(tag, holder as Any, mediaData)

    /**
     * Fixes kind at 8 so onLongClick takes the else branch. The pos argument is not stored.
     */
    constructor(listener: OnItemClickListenerVideoSource, source: VideoSource, pos: Int) : this(8, listener as Any, source as Any)

    override fun onLongClick(v: View): Boolean {
        // Every branch returns true, telling the view the long press was handled.
        return when (kind) {

            0 -> {
                val holder = target as AllVideoAdapterEj.ViewHolder
                val adapter = payload as AllVideoAdapterEj
                val item = holder.item
                if (item != null) {
                }
                true
            }

            1 -> {
                val holder = target as AllVideoPageAdapterEj.ViewHolder
                val adapter = payload as AllVideoPageAdapterEj
                val video = holder.item
                // A holder without an item still consumes the long press.
                if (video == null) return true
                val listener = adapter.listener
                holder.bindingAdapterPosition
                val videoSource = listener.source

                // The user id is the part of the source id before the first "*". For example,
                // "u1*srv" gives "u1", and an id without "*" is used whole.
                val userId = videoSource.id.split("*")[0]
                val path = videoSource.path
                val itemId = video.id
                val deviceId = videoSource.sourceType
                val token = videoSource.token

                // Favorite state defaults to false when the item has no userData. The listener's
                // view is passed as the context and to ViewActionFunction, while v anchors the
                // menu.
                MediaServiceRequestTool.showFavoriteMenu(
                    domain = path, userId = userId, videoId = itemId,
                    sourceType = deviceId, token = token, context = listener.view,
                    view = v, videoType = video.type, isFavorite = video.userData?.isFavorite ?: false,
                    onFavoriteActionListener = ViewActionFunction(listener.view, video, videoSource, 0)
                )
                true
            }

            2 -> {
                val item = target as SearchDetail
                val context = payload as Context
                val userId = item.videoSource.id.split("*")[0]
                val path = item.videoSource.path
                val intent = Intent(context, MediaActivityDetail::class.java)
                // The id comes from the first type that matches: EmbyVideoDetail gives its id,
                // EmbyTvEpBeanItem gives seriesId plus season extras, and EmbyMovieItem gives its
                // id. Example: an episode with seriesId "S1" sends parentId "S1" and videoType
                // "Series".
                val uniqueId = (item.videoData as? EmbyVideoDetail)?.id ?: (item.videoData as? EmbyTvEpBeanItem)?.let {
                    intent.putExtra("SeasonId", (item.videoData as EmbyTvEpBeanItem).seasonId)
                    intent.putExtra("indexNumber", (item.videoData as EmbyTvEpBeanItem).indexNumber)
                    it.seriesId
                } ?: (item.videoData as? EmbyMovieItem)?.id ?: false
                // The video type follows the same order: "Movie" for EmbyVideoDetail, "Series" for
                // episodes, and the item's own type for EmbyMovieItem.
                val videoType = (item.videoData as? EmbyVideoDetail)?.let { "Movie" }
                    ?: (item.videoData as? EmbyTvEpBeanItem)?.let { "Series" }
                    ?: (item.videoData as? EmbyMovieItem)?.type
                    ?: false
                if (item.videoData is EmbyTvEpBeanItem) {
                    intent.putExtra("SeasonId", item.videoData.seasonId)
                    intent.putExtra("IndexNumber", item.videoData.indexNumber)
                }
                // Besides the ids, the detail screen receives "emby" as the type, the full source
                // id, the source path as domain, and the token.
                intent.putExtra("type", "emby")
                intent.putExtra("parentId", uniqueId as Serializable)
                intent.putExtra("videoType", videoType as Serializable)
                intent.putExtra("userId", userId)
                intent.putExtra("sourceId", item.videoSource.id)
                intent.putExtra("domain", path)
                intent.putExtra("token", item.videoSource.token)
                context.startActivity(intent)
                true
            }

            // Works like kind 2 for grid results, but only EmbyVideoDetail and EmbyTvEpBeanItem
            // data are recognised here. EmbyMovieItem is not checked.
            3 -> {
                val item = target as SearchDetailGrid
                val context = payload as Context
                val userId = item.videoSource.id.split("*")[0]
                val path = item.videoSource.path
                val intent = Intent(context, MediaActivityDetail::class.java)
                val uniqueId = (item.videoData as? EmbyVideoDetail)?.id ?: (item.videoData as? EmbyTvEpBeanItem)?.let {
                    intent.putExtra("SeasonId", (item.videoData as EmbyTvEpBeanItem).seasonId)
                    intent.putExtra("indexNumber", (item.videoData as EmbyTvEpBeanItem).indexNumber)
                    it.seriesId
                } ?: false
                val videoType = (item.videoData as? EmbyVideoDetail)?.let { "Movie" }
                    ?: (item.videoData as? EmbyTvEpBeanItem)?.let { "Series" }
                    ?: false
                if (item.videoData is EmbyTvEpBeanItem) {
                    intent.putExtra("SeasonId", item.videoData.seasonId)
                    intent.putExtra("IndexNumber", item.videoData.indexNumber)
                }
                intent.putExtra("type", "emby")
                intent.putExtra("parentId", uniqueId as Serializable)
                intent.putExtra("videoType", videoType as Serializable)
                intent.putExtra("userId", userId)
                intent.putExtra("sourceId", item.videoSource.id)
                intent.putExtra("domain", path)
                intent.putExtra("token", item.videoSource.token)
                context.startActivity(intent)
                true
            }

            4 -> {
                val holder = target as VideoListAdapterDiff.HistoryViewHolder
                val media = payload as PlayHistoryMiniData
                val context = holder.itemView.context
                // The menu labels are read from string resources through the item's context. The
                // menu is anchored at the holder's item view rather than at v.
                val menuItems = arrayListOf(
                    context.getString(R.string.detail),
                    context.getString(R.string.no_see),
                    context.getString(R.string.already_see)
                )
                VideoListAdapterDiff.showHistoryMenu(
                    context,
                    holder.itemView,
                    menuItems,
                    HistoryMenuHandler(context, media, holder)
                )
                true
            }

            // Kinds 5, 6 and 7 differ only in the payload type and the leading number passed to
            // HistoryMenuActionHandler: 2 for MovieAllData, 1 for TvAllData and 3 for
            // MediaSummary. Keep each number paired with its payload type.
            5 -> {
                val holder = target as VideoListAdapterDiff.ViewHolderVideo
                val data = payload as MovieAllData
                val context = holder.itemView.context
                VideoListAdapterDiff.showVideoMenu(
                    context,
                    v,
                    HistoryMenuActionHandler(2, context, data)
                )
                true
            }

            6 -> {
                val holder = target as VideoListAdapterDiff.ViewHolderVideo
                val data = payload as TvAllData
                val context = holder.itemView.context
                VideoListAdapterDiff.showVideoMenu(
                    context,
                    v,
                    HistoryMenuActionHandler(1, context, data)
                )
                true
            }

            7 -> {
                val holder = target as VideoListAdapterDiff.ViewHolderVideo
                val media = payload as MediaSummary
                val context = holder.itemView.context
                VideoListAdapterDiff.showVideoMenu(
                    context,
                    v,
                    HistoryMenuActionHandler(3, context, media)
                )
                true
            }

            else -> {
                // Any kind other than 0 to 7 lands here, including the 8 set by the second
                // constructor. A null listener makes the long press do nothing while it is still
                // consumed.
                val listener = target as OnItemClickListenerVideoSource?
                val videoSource = payload as VideoSource
                listener?.onVideoSourceLongClick(videoSource, v)
                true
            }
        }
    }

}
