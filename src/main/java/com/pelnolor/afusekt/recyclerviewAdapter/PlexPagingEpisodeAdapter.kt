/*
 * Shows a paged list of episodes as compact grid cells. Each cell carries a localized label built
 * from the rank and episode strings around the episode number. The cell at selectedPosition is
 * outlined in the theme's primary color. Items come from PagingData, so getItem can return null
 * for a placeholder that has not loaded yet, and that cell is then left unbound. Clicks go to
 * AdapterClickListener with the item, and focus changes go to EpisodeFocusListener with the
 * holder; both get the position captured at bind time.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.databinding.ItemShowEpGridBinding
import com.pelnolor.afusekt.mainView.activity.PlexMenuHandler
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors

class PlexPagingEpisodeAdapter(
    callback: DiffUtil.ItemCallback<PlexBeanChildMetadata>
) : PagingDataAdapter<PlexBeanChildMetadata, RecyclerView.ViewHolder>(callback) {
    // 記錄當前選中集的位置
    @JvmField
    var selectedPosition = 0

    // 定義接口
    var listener: PlexMenuHandler? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.run {
            if (holder is ViewHolderGrid) {
                val context = holder.itemView.context
                holder.binding.apply {
                    // selectedPosition is only read here. After changing it, the old and new
                    // positions must be notified for the outline to move. Both branches set the
                    // stroke because holders are reused.
                    if (selectedPosition == position)
                        epNumberBox.strokeColor =
                            MaterialColors.getColor(epNumberBox, R.attr.colorPrimary)
                    else
                        epNumberBox.strokeColor = Color.TRANSPARENT
                    // The parts are joined with no separators, e.g. index 4 gives the rank string,
                    // then "4", then the episode string.
                    name.text =
                        "${context.getString(R.string.rank)}${index}${context.getString(R.string.episode)}"

                    // this@run is the episode item, because apply has shadowed the plain this with
                    // the binding.
                    root.setOnClickListener(
                        AdapterClickListener(
                            this@PlexPagingEpisodeAdapter,
                            position,
                            this@run,
                            12
                        )
                    )

                    root.onFocusChangeListener = EpisodeFocusListener(
                        this@PlexPagingEpisodeAdapter,
                        position,
                        holder,
                        2
                    )
                }
            }
        }
    }

    /**
     * A ViewHolderGrid is always created here, so the type check in onBindViewHolder passes for
     * every holder this adapter makes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemShowEpGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolderGrid(binding)
    }

    class ViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view)
    inner class ViewHolderGrid(@JvmField val binding: ItemShowEpGridBinding) : RecyclerView.ViewHolder(binding.root)
}
