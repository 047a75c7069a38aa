/*
 * Gives TV-style focus feedback for many kinds of list card. When a card gains focus it gets a
 * white stroke, scales up by 10% over 200 ms and posts events on the default EventBus, usually a
 * BackGroundUrl for the screen background. When it loses focus the stroke turns transparent and
 * the card scales back. One listener class serves every adapter by switching on an integer kind,
 * which decides how the three untyped constructor arguments are cast. For the VideoListAdapterDiff
 * kinds 5 to 9, focus also schedules a blink task on the adapter's main handler, and blur calls
 * the adapter's cancelPending, so all rows of one adapter share its pendingRunnable and
 * pendingAnimator.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusektv.R

import org.greenrobot.eventbus.EventBus

/**
 * The roles of holder, item and extra change with kind: in kind 4 item is the adapter and extra is
 * the episode, and in kinds 5 to 9 holder is the adapter. A caller must pass exactly the types its
 * kind branch casts to, or the first focus change throws ClassCastException.
 */
class FocusScaleListener(
    val holder: Any?,
    val item: Any?,
    val extra: Any?,
    val kind: Int,
) : View.OnFocusChangeListener {

    /**
     * Every branch follows the same pattern: focus sets a white stroke and animates scaleX and
     * scaleY from 1.0 to 1.1, and blur sets a transparent stroke and animates from 1.1 back to
     * 1.0, all over 200 ms. The branches differ only in which box gets the stroke and which events
     * are posted.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Kinds 0 to 10 have their own branches, and any other value, including negative ones,
        // falls through to the Plex branch at the end.
        when (kind) {
            0 -> { // AllVideoAdapterEj.ViewHolderBanner
                val binding = (holder as AllVideoAdapterEj.ViewHolderBanner).binding
                val data = item as EmbyMovieItem
                val adapter = extra as AllVideoAdapterEj
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    // One BackGroundUrl is posted per backdrop tag, in list order, so with three
                    // tags subscribers receive three events and the last tag's URL arrives last. A
                    // null list posts nothing and leaves the previous background in place.
                    data.backdropImageTags?.forEach {
                        EventBus.getDefault().post(BackGroundUrl(Api.embyBackdropUrl(adapter.domain, 24, it, data.id, null)))
                    }
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            1 -> { // AllVideoAdapterEjFolder.ViewHolder
                val imageBox = (holder as AllVideoAdapterEjFolder.ViewHolder).imageBox
                val data = item as Item
                val adapter = extra as AllVideoAdapterEjFolder
                if (hasFocus) {
                    imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    // Only the primary image tag is used here, and when it is null no background
                    // event is posted for this folder item.
                    data.imageTags.primary?.let {
                        EventBus.getDefault().post(BackGroundUrl(Api.embyImageUrl(adapter.domain, it, data.id, "", "2560", "emby")))
                    }
                } else {
                    imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            2 -> { // AllVideoPageAdapterEj.ViewHolderBanner
                val binding = (holder as AllVideoPageAdapterEj.ViewHolderBanner).binding
                val data = item as EmbyMovieItem
                val adapter = extra as AllVideoPageAdapterEj
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    data.backdropImageTags?.forEach {
                        EventBus.getDefault().post(BackGroundUrl(Api.embyBackdropUrl(adapter.domain, 24, it, data.id, null)))
                    }
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            3 -> { // AllVideoPagingDataAdapter.HistoryViewHolder
                val binding = (holder as AllVideoPagingDataAdapter.HistoryViewHolder).binding
                val data = item as PlayHistoryMiniData
                // In this kind the third argument is a Context rather than an adapter, because
                // tmdbImageUrl needs one to build the URL.
                val context = extra as Context
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    // scaleY is started directly with ObjectAnimator at the same 200 ms duration,
                    // so both axes still grow together.
                    ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f).apply {
                        duration = 200
                        start()
                    }
                    // The background is posted on every focus, with no id check, unlike the
                    // TMDB-backed entries in kind 5.
                    EventBus.getDefault().post(BackGroundUrl(Api.tmdbImageUrl(context, data.backdropPath, "w1280")))
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            4 -> { // EmbyEpisodePagingAdapter.ViewHolderGrid
                val holderTyped = holder as EmbyEpisodePagingAdapter.ViewHolderGrid
                val adapterRef = item as EmbyEpisodePagingAdapter
                val embyTvEpBeanItem = extra as EmbyTvEpBeanItem
                if (hasFocus) {
                    holderTyped.binding.epNumberBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    // The focused episode's id is stored on the adapter. Blur does not clear it,
                    // so the field keeps the last focused episode after focus leaves the grid.
                    adapterRef.selectedItemId = embyTvEpBeanItem.id
                } else {
                    holderTyped.binding.epNumberBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            5 -> { // VideoListAdapterDiff.ViewHolderVideo
                val adapter = holder as VideoListAdapterDiff<*>
                val holderVideo = item as VideoListAdapterDiff.ViewHolderVideo
                if (hasFocus) {
                    // The adapter holds a single pending task, so focusing a row replaces whatever
                    // task an earlier row set.
                    adapter.pendingRunnable = StrokeBlinkVideoTask(adapter, holderVideo, 1)
                    val handler = adapter.mainHandler
                    // Any blink animator still running for the previously focused row is cancelled
                    // before the new one is scheduled.
                    adapter.pendingAnimator?.cancel()
                    adapter.pendingRunnable?.let {
                        // Removing the callback before posting it keeps at most one copy queued.
                        // If the user stays on this card for 2000 ms the blink runs, and moving
                        // away earlier reaches the blur branch, which calls cancelPending.
                        handler.removeCallbacks(it)
                        handler.postDelayed(it, 2000L)
                    }
                    holderVideo.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    // The adapter's videoType object is posted as the event itself, and only when
                    // it is set.
                    if (adapter.videoType != null){
                        EventBus.getDefault().post(adapter.videoType)
                    }
                    // extra is optional here and is checked by type. A MediaSummary, MovieAllData
                    // or TvAllData can post a background, and any other value posts none.
                    if(extra is MediaSummary){
                        // When the summary has an empty videoId, pressing down from this card
                        // moves focus to the view with id video_box.
                        if(extra.videoId.isEmpty()){
                            holderVideo.videoBox.nextFocusDownId = R.id.video_box
                        }
                        // An id of -1 skips the background post, so the current background stays.
                        if(extra.id != -1){
                            EventBus.getDefault().post(BackGroundUrl(Api.tmdbImageUrl(holderVideo.itemView.context, extra.backdropPath, "w1280")))

                        }
                    }
                    if(extra is MovieAllData){
                        if(extra.id != -1){
                            EventBus.getDefault().post(BackGroundUrl(Api.tmdbImageUrl(holderVideo.itemView.context, extra.backdropPath, "w1280")))

                        }
                    }
                    if(extra is TvAllData){
                        if(extra.id != -1){
                            EventBus.getDefault().post(BackGroundUrl(Api.tmdbImageUrl(holderVideo.itemView.context, extra.backdropPath, "w1280")))
                        }
                    }
                }else{
                    // Blur runs cancelPending before the visual reset, so a blink scheduled for
                    // this row does not fire after focus has left.
                    adapter.cancelPending()
                    holderVideo.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            6 -> { // VideoListAdapterDiff.HistoryViewHolder
                val adapter = holder as VideoListAdapterDiff<*>
                val holderHistory = item as VideoListAdapterDiff.HistoryViewHolder
                val playHistoryMiniData = extra as PlayHistoryMiniData
                if (hasFocus) {
                    // History rows use their own blink task class. The last constructor argument
                    // differs between kinds (0 here, 1 in kind 5), and this listener passes it
                    // through unchanged.
                    adapter.pendingRunnable = StrokeBlinkHistoryTask(adapter, holderHistory, 0)
                    val handler = adapter.mainHandler
                    adapter.pendingAnimator?.cancel()
                    adapter.pendingRunnable?.let {
                        handler.removeCallbacks(it)
                        handler.postDelayed(it, 2000L)
                    }
                    holderHistory.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    if (adapter.videoType != null){
                        EventBus.getDefault().post(adapter.videoType)
                    }
                    // The history record's TMDB backdrop is posted first, and then the record
                    // itself is posted as a separate event at the next step.
                    EventBus.getDefault().post(BackGroundUrl(Api.tmdbImageUrl(holderHistory.itemView.context, playHistoryMiniData.backdropPath, "w1280")))
                    EventBus.getDefault().post(playHistoryMiniData)
                }else{
                    adapter.cancelPending()
                    holderHistory.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            7 -> { // VideoListAdapterDiff.EmbySourceViewHolder
                val adapter = holder as VideoListAdapterDiff<*>
                val holderEmby = item as VideoListAdapterDiff.EmbySourceViewHolder
                if (hasFocus) {
                    adapter.pendingRunnable = StrokeBlinkTask(adapter, holderEmby, 0)
                    val handler = adapter.mainHandler
                    adapter.pendingAnimator?.cancel()
                    adapter.pendingRunnable?.let {
                        handler.removeCallbacks(it)
                        handler.postDelayed(it, 2000L)
                    }
                    holderEmby.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    if (adapter.videoType != null){
                        EventBus.getDefault().post(adapter.videoType)
                    }
                    // When extra is an Item, focus also writes the item's name into the holder's
                    // name view, each time the card is focused.
                    if(extra is Item){
                        holderEmby.name.text = extra.name
                        // A null or empty primary tag is replaced by an empty string on the shared
                        // Item, so after the first focus the tag is never null. The background URL
                        // is still built and posted in that case.
                        if(extra.imageTags.primary.isNullOrEmpty()){
                            extra.imageTags.primary = ""
                        }
                        EventBus.getDefault().post(BackGroundUrl(Api.embyImageUrl(extra.domain, extra.imageTags.primary ?: "", extra.id, "", "2560", "emby")))
                    }
                }else{
                    adapter.cancelPending()
                    holderEmby.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            8 -> { // VideoListAdapterDiff.CategoryViewHolder
                val adapter = holder as VideoListAdapterDiff<*>
                val holderCategory = item as VideoListAdapterDiff.CategoryViewHolder
                val categoryBean = extra as CategoryBean
                if (hasFocus) {
                    // Category rows reuse the same StrokeBlinkTask class as Emby source rows, with
                    // 1 as the last argument instead of 0.
                    adapter.pendingRunnable = StrokeBlinkTask(adapter, holderCategory, 1)
                    val handler = adapter.mainHandler
                    adapter.pendingAnimator?.cancel()
                    adapter.pendingRunnable?.let {
                        handler.removeCallbacks(it)
                        handler.postDelayed(it, 2000L)
                    }
                    holderCategory.categoryBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    if (adapter.videoType != null){
                        EventBus.getDefault().post(adapter.videoType)
                    }
                    // The category's icon, not a backdrop, becomes the background, built through
                    // iconImageUrl with the view's context.
                    EventBus.getDefault().post(BackGroundUrl(Api.iconImageUrl(4, categoryBean.icon, holderCategory.itemView.context)))
                }else{
                    adapter.cancelPending()
                    holderCategory.categoryBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            9 -> { // VideoListAdapterDiff.ViewHolderVideo
                val adapter = holder as VideoListAdapterDiff<*>
                val holderVideo = extra as VideoListAdapterDiff.ViewHolderVideo
                val data = item as EmbyMovieItem
                if (hasFocus) {
                    // This kind matches the secondary constructor below, so here extra is the view
                    // holder and item is the movie, which is the reverse of kind 5.
                    adapter.pendingRunnable = StrokeBlinkVideoTask(adapter, holderVideo, 0)
                    val handler = adapter.mainHandler
                    adapter.pendingAnimator?.cancel()
                    adapter.pendingRunnable?.let {
                        handler.removeCallbacks(it)
                        handler.postDelayed(it, 2000L)
                    }
                    holderVideo.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    if (adapter.videoType != null){
                        EventBus.getDefault().post(adapter.videoType)
                    }
                    // The string id "-1" skips every background post. The movie itself is still
                    // posted at the end of the branch.
                    if(data.id != "-1"){
                        data.backdropImageTags?.forEach {
                            // videoSource is force-unwrapped, so focusing a card on an adapter
                            // without a source throws NullPointerException here.
                            EventBus.getDefault().post(BackGroundUrl(Api.embyBackdropUrl(adapter.videoSource!!.path, 24, it, data.id, null)))
                        }

                        // The primary image is a fallback used only when the backdrop list is
                        // null. An empty list passes this check, so a movie with zero backdrop
                        // tags posts no background at all.
                        if(data.backdropImageTags == null){
                            if(data.imageTags != null){
                                data.imageTags?.primary?.let { it1 ->
                                    EventBus.getDefault().post(BackGroundUrl(Api.embyImageUrl(adapter.videoSource!!.path, it1, data.id, "", "2560", "emby")))
                                }
                            }
                        }
                    }
                    // The movie object is posted on every focus, whatever its id, after any
                    // background events.
                    EventBus.getDefault().post(data)

                }else{
                    adapter.cancelPending()
                    holderVideo.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            10 -> { // VideoListAdapterDiff.BoxSetBanner
                val binding = (holder as VideoListAdapterDiff.BoxSetBanner).binding
                val data = item as EmbyMovieItem
                // Box-set banners get the server base path directly as extra instead of reading it
                // from an adapter.
                val path = extra as String
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    data.backdropImageTags?.forEach {
                        EventBus.getDefault().post(BackGroundUrl(Api.embyBackdropUrl(path, 24, it, data.id, null)))
                    }
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            else -> { // VideoListAdapterDiff<*>.ViewHolderVideoBinding
                // Plex entries carry the adapter as item and the PlexMetadata as extra.
                val binding = (holder as VideoListAdapterDiff<*>.ViewHolderVideoBinding).binding
                val adapter = item as VideoListAdapterDiff<*>
                val data = extra as PlexMetadata
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                    // The image URL prefers the first image of type background, then the first
                    // coverPoster, and otherwise an empty string. For example, metadata with only
                    // a coverPoster uses that poster. If the adapter has no videoSource, an empty
                    // BackGroundUrl is posted without building any URL. The token passes through
                    // getServerToken before it goes into the transcode URL.
                    EventBus.getDefault().post(
                        BackGroundUrl(
                            adapter.videoSource?.let { source ->
                                PlexServiceTools.buildPhotoTranscodeUrl(
                                    source.path,
                                    data.image?.firstOrNull { it.type == "background" }?.url
                                        ?: (data.image?.firstOrNull { it.type == "coverPoster" }?.url
                                            ?: ""),
                                    PlexServiceTools.getServerToken(source.token)
                                )
                            } ?: ""
                        )
                    )
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
        }
    }

    /**
     * Convenience constructor for kind 9: the adapter becomes holder, the movie becomes item and
     * the view holder becomes extra, which matches the casts in that branch.
     */
    constructor(adapter: VideoListAdapterDiff<*>, holder: VideoListAdapterDiff.ViewHolderVideo, item: EmbyMovieItem) :
            this(adapter, item, holder, 9)
}
