/*
 * Shows a paged list of episodes as number boxes, each labelled with the episode's index number
 * between two string resources. Bind reads each item with getItem. It outlines the box in the
 * primary colour when the item's id equals selectedItemId, then sets the click and focus
 * listeners. A click stores that id, reports the item to episodeSelectListener and redraws every
 * row, so only the new box keeps the outline.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItemDiff
import com.pelnolor.afusekt.databinding.ItemShowEpGridPadBinding
import com.pelnolor.afusekt.mainView.activity.ActivityMenuItemHandler
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors

class EmbyEpisodePagingAdapter :
    PagingDataAdapter<EmbyTvEpBeanItem, RecyclerView.ViewHolder>(SystemTool.createDiffCallback(EmbyTvEpBeanItemDiff())) {
    var episodeSelectListener: ActivityMenuItemHandler? = null
    /**
     * Id of the outlined episode; a click writes the item's id here, or an empty string when that
     * id is null.
     */
    var selectedItemId = ""
    val itemViewType = 1

    @SuppressLint("DiscouragedApi")
    inner class ViewHolderGrid(val binding: ItemShowEpGridPadBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder row, and then the whole apply block is skipped,
        // so the view keeps whatever it showed before.
        val currentItem = getItem(position)
        holder as ViewHolderGrid
        currentItem?.apply {
            val context = holder.itemView.context
            val binding = holder.binding
            this@EmbyEpisodePagingAdapter.apply {
                if (selectedItemId == id) {
                    binding.epNumberBox.strokeColor =
                        MaterialColors.getColor(binding.epNumberBox, R.attr.colorPrimary)
                } else {
                    binding.epNumberBox.strokeColor =
                        Color.TRANSPARENT
                }
            }

            val nameText = context.getString(R.string.rank) +
                    indexNumber +
                    context.getString(R.string.episode)
            binding.name.text = nameText
            binding.root.setOnClickListener {
                selectedItemId = id ?: ""
                // Inside the item's apply block, this is the episode, so the listener gets the
                // position from bind time and the item itself.
                episodeSelectListener?.onCarouselItem(position, this)
                // Rebinding all rows takes the outline off the box that was selected before and
                // draws it on the new one.
                notifyDataSetChanged()
            }
            binding.root.onFocusChangeListener =
                SystemTool.createScaleFocusListener(holder, this@EmbyEpisodePagingAdapter, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolderGrid(ItemShowEpGridPadBinding.inflate(inflater, parent, false))
    }
}
