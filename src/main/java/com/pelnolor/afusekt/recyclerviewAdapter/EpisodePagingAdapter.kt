/*
 * Shows paged TvDetailData episodes as a grid of cards. Each label is the rank string, then the
 * episode number, then the episode string. Selection is kept in selectedItemId rather than in the
 * items, so after changing it the caller needs refreshSelection to redraw the outlines. A click
 * passes the bind-time position and item to episodeSelectListener.onCarouselItem, and focus
 * enlarges a card by 2%. Every holder is a ViewHolderGridPad.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.databinding.ItemShowEpGridPadBinding
import com.pelnolor.afusekt.mainView.activity.ActivityMenuItemHandler
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors

class EpisodePagingAdapter(diffCallback: DiffUtil.ItemCallback<TvDetailData>) :
    PagingDataAdapter<TvDetailData, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Returned for every position by getItemViewType. onCreateViewHolder ignores the type and
     * always builds a ViewHolderGridPad.
     */
    val viewType: Int = 1
    inner class ViewHolderGridPad(val binding: ItemShowEpGridPadBinding) : RecyclerView.ViewHolder(binding.root)

    var selectedItemId: Int? = null
    var episodeSelectListener: ActivityMenuItemHandler? = null
    /** Rebinds every card, so the old selection loses its outline and the new one gets it. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshSelection() = notifyDataSetChanged()
    companion object Factory {
        const val padFlag = 0x00
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PagingDataAdapter can return null here, for example for a placeholder. Such a holder is
        // not rebound and keeps whatever it showed before.
        val currentItem = getItem(position)
        if (holder is ViewHolderGridPad && currentItem != null) {
            val context = holder.itemView.context
            // For tvEpisode 3 the text is the rank string, then "3", then the episode string.
            holder.binding.name.text =
                context.getString(R.string.rank) + currentItem.tvEpisode + context.getString(
                    R.string.episode
                )
            // A null selectedItemId matches no item, so then no card is outlined.
            if (selectedItemId != currentItem.id) {
                // 0 is fully transparent, which hides the outline on recycled cards that were
                // outlined before.
                holder.binding.epNumberBox.strokeColor = 0
            } else {
                holder.binding.epNumberBox.strokeColor =
                    MaterialColors.getColor(holder.binding.epNumberBox, R.attr.colorPrimary)
            }
            holder.binding.root.setOnClickListener {
                // Without a listener the click does nothing.
                episodeSelectListener?.onCarouselItem(position, currentItem)
            }
            holder.binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Enlarges the focused card by 2% and restores 1f when focus leaves.
                    view.scaleX = 1.02f
                    view.scaleY = 1.02f
                } else {
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolderGridPad(
            ItemShowEpGridPadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
