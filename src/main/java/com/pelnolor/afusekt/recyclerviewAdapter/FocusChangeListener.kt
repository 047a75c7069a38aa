/*
 * Handles focus changes for several RecyclerView item types through one
 * View.OnFocusChangeListener, where the integer kind picks the branch and fixes how target and
 * payload are cast. On focus gain a branch highlights the item's stroke in white and either
 * launches a backdrop coroutine in the context's lifecycleScope (kinds 0 and 1) or posts a
 * BackGroundUrl event on the default EventBus. On focus loss it makes the stroke transparent
 * again. Kinds 0 and 1 keep their coroutine in the holder's job, which links the gain and loss
 * calls for the same holder. The other kinds scale the item through the private animate extension
 * at the end of the file.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.plex.Metadata
import com.pelnolor.afusekt.tools.Api
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The kind must match the target and payload types the branch casts to. A mismatched pair fails
 * with ClassCastException only when the view first gains or loses focus, not at construction.
 */
class FocusChangeListener(val kind: Int, val target: Any?, val payload: Any?) :
    View.OnFocusChangeListener {

    override fun onFocusChange(itemView: View, hasFocus: Boolean) {
        when (kind) {

            0 -> {
                val holder = target as AllVideoAdapterEj.ViewHolder
                val adapter = payload as AllVideoAdapterEj
                val binding = holder.binding
                val item = holder.item
                // Kinds 0 and 1 do nothing while the holder has no item. Not even the stroke
                // changes.
                if (item != null) {
                    if (hasFocus) {
                        binding.imageBox.strokeColor = Color.WHITE
                        // Cancelling before relaunching leaves at most one backdrop coroutine per
                        // holder, so moving focus quickly doesn't pile up requests.
                        holder.job?.cancel()
                        val context = holder.itemView.context
                        // Without a LifecycleOwner context the stroke still turns white but no
                        // backdrop request is launched.
                        if (context is LifecycleOwner) {
                            holder.job = context.lifecycleScope.launch {
                                adapter.postBackdropUrl(item)
                            }
                        }
                    } else {
                        // Cancelling on focus loss stops a backdrop request that is still running
                        // from carrying on after focus has left the item.
                        holder.job?.cancel()
                        binding.imageBox.strokeColor = Color.TRANSPARENT
                    }
                }
            }

            1 -> {
                val holder = target as AllVideoPageAdapterEj.ViewHolder
                val boundAdapter = payload as AllVideoPageAdapterEj
                val binding = holder.binding
                val item = holder.item
                if (item != null) {
                    if (hasFocus) {
                        binding.imageBox.strokeColor = Color.WHITE
                        holder.job?.cancel()
                        val context = holder.itemView.context
                        if (context is LifecycleOwner) {
                            holder.job = context.lifecycleScope.launch {
                                // Unlike kind 0, which calls the adapter's own method, this calls
                                // the postBackdropUrl function that takes the item and the
                                // adapter.
                                postBackdropUrl(item, boundAdapter)
                            }
                        }
                    } else {
                        holder.job?.cancel()
                        binding.imageBox.strokeColor = Color.TRANSPARENT
                    }
                }
            }

            2 -> {
                val binding = (target as AllVideoAdapterFn.FnVideoEpisodeHolder).binding
                val item = payload as FnVideoItemItem
                if (hasFocus) {
                    binding.selectStatus.strokeColor = Color.WHITE
                    // Kinds 2 to 6 and the else branch scale the whole item view from 1.0 to 1.1
                    // over 200 ms on gain and back on loss. Kinds 0 and 1 only change the stroke.
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    val poster = item.poster
                    // With a null poster no event is posted, so no background change is published
                    // for this item.
                    if (poster != null) {
                        val url = Api.getImageUrl(item.domain, poster)
                        EventBus.getDefault().post(BackGroundUrl(url))
                    }
                } else {
                    binding.selectStatus.strokeColor = Color.TRANSPARENT
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }

            3 -> {
                val binding = (target as AllVideoAdapterFn.ViewHolder).binding
                val item = payload as FnVideoItemItem
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    // Here a null poster becomes an empty string and the event is still posted.
                    val url = Api.getImageUrl(item.domain, item.poster ?: "")
                    EventBus.getDefault().post(BackGroundUrl(url))
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }

            4 -> {
                val holder = target as AllVideoAdapterMediaHistory.HistoryVideoHolder
                // The payload is already the image URL, so it is posted unchanged.
                val item = payload as String
                if (hasFocus) {
                    holder.binding.imageBox.strokeColor = Color.WHITE
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    EventBus.getDefault().post(BackGroundUrl(item))
                } else {
                    holder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }

            5 -> {
                // Target and payload come in the opposite order to the other kinds: the bean
                // first, the holder second. This kind has no stroke to change.
                val item = target as CategoryBean
                val viewHolder = payload as CategoryAdapter.ViewHolder
                if (hasFocus) {
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    val url = Api.getIconUrl(4, item.icon, viewHolder.itemView.context)
                    EventBus.getDefault().post(BackGroundUrl(url))
                } else {
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }

            6 -> {
                val binding = (target as VideoListAdapterDiff<*>.FnVideoHolder).binding
                val item = payload as FnVideoItemItem
                if (hasFocus) {
                    binding.imageBox.strokeColor = Color.WHITE
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    // Items whose guid is "-1" still get the highlight and scale but publish no
                    // background.
                    if (item.guid != "-1") {
                        val url = Api.getImageUrl(item.domain, item.poster ?: "")
                        EventBus.getDefault().post(BackGroundUrl(url))
                    }
                } else {
                    binding.imageBox.strokeColor = Color.TRANSPARENT
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }

            else -> {
                // Reached by every kind outside 0 to 6.
                val holder = target as VideoListAdapterDiff<*>.PlexHistoryHolder
                val item = payload as Metadata
                if (hasFocus) {
                    holder.binding.imageBox.strokeColor = Color.WHITE
                    itemView.animate(200, 1f to 1.1f, 1f to 1.1f)
                    // 依次取 snapshot、background、coverPoster 图片地址
                    var imageUrl = ""
                    // Example: an image list with background and coverPoster entries but no
                    // snapshot yields the background URL. With none of the three types present,
                    // the empty imageUrl is still posted.
                    val url =
                        item.image.firstOrNull { it.type == "snapshot" }?.url
                    if (url != null) {
                        imageUrl = url
                    } else {
                        val bgUrl = item.image.firstOrNull { it.type == "background" }?.url
                        if (bgUrl != null) {
                            imageUrl = bgUrl
                        } else {
                            val coverUrl =
                                item.image.firstOrNull { it.type == "coverPoster" }?.url
                            if (coverUrl != null) {
                                imageUrl = coverUrl
                            }
                        }
                    }
                    // 通知图片背景变更
                    EventBus.getDefault().post(BackGroundUrl(imageUrl))
                } else {
                    holder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    itemView.animate(200, 1.1f to 1f, 1.1f to 1f)
                }
            }
        }
    }

}

// Starts a scaleX and then a scaleY ObjectAnimator on this view, each running for the given duration in ms.
private fun View.animate(duration: Long, scaleX: Pair<Float, Float>, scaleY: Pair<Float, Float>) {
    // Each animator starts from its explicit first value, so losing focus mid-animation at scale
    // 1.05 jumps to 1.1 before shrinking to 1. Both animators are started back to back and run
    // together.
    ObjectAnimator.ofFloat(this, "scaleX", scaleX.first, scaleX.second).apply {
        this.duration = duration
        start()
    }
    ObjectAnimator.ofFloat(this, "scaleY", scaleY.first, scaleY.second).apply {
        this.duration = duration
        start()
    }
}
