/*
 * Binds episodes into simple cells labeled with the rank string, the episode number and the
 * episode string. All rows report view type 1. Click and focus events go through
 * EpisodeClickListener and SimpleEpisodeFocusListener. A new listener object is built for each
 * event, using this adapter and the holder's position at that moment, so positions stay correct
 * after list updates move rows.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexBeanSeasonMetadataDiff
import com.pelnolor.afusekt.databinding.ItemEpisodeSimpleBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class PlexSimpleEpisodeAdapter(
    videoSource: VideoSource
) : ListAdapter<PlexBeanChildMetadata, RecyclerView.ViewHolder>(
    SystemTool.createDiffCallback(PlexBeanSeasonMetadataDiff())
) {
    // 点击监听器
    var onClickListener: OnItemClickListener? = null

    //焦點監聽器
    var onFocusListener: OnItemClickListener? = null

    private val itemViewType: Int = 1

    /**
     * A single constant type is used, so onCreateViewHolder builds the same binding for every row.
     */
    override fun getItemViewType(position: Int): Int = itemViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)!!
        val context = holder.itemView.context
        (holder as ViewHolderGrid).binding.apply {
            // There are no separators, e.g. index 5 gives the rank string, then "5", then the
            // episode string.
            name.text =
                "${context.getString(R.string.rank)}${item.index}${context.getString(R.string.episode)}"

            // Both listeners read the holder's current position when they fire.
            root.setOnClickListener { v ->
                val pos = holder.adapterPosition
                // RecyclerView reports NO_POSITION when the holder is no longer tied to an item,
                // such as after removal or while a data change awaits layout; such clicks are
                // dropped.
                if (pos != RecyclerView.NO_POSITION)
                    EpisodeClickListener(this@PlexSimpleEpisodeAdapter, pos, 9).onClick(v)
            }

            root.setOnFocusChangeListener { v, hasFocus ->
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION)
                    // Each focus change builds a new SimpleEpisodeFocusListener with the current
                    // position and forwards the view and hasFocus to it; events with NO_POSITION
                    // are ignored.
                    SimpleEpisodeFocusListener(this@PlexSimpleEpisodeAdapter, pos, 3).onFocusChange(v, hasFocus)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEpisodeSimpleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // A ViewHolderGrid is always returned, so the cast in onBindViewHolder holds for every
        // holder this adapter creates.
        return ViewHolderGrid(binding)
    }

    inner class ViewHolderGrid(val binding: ItemEpisodeSimpleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
