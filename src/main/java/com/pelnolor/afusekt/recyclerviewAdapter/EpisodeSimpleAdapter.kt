/*
 * Shows a ListAdapter of TvData episodes as cards labelled with the rank string, the episode
 * number and the episode string. Clicks and focus changes are handed to EpisodeClickListener and
 * SimpleEpisodeFocusListener. Each is built per event from this adapter, the holder's current
 * position and a fixed number. This class never reads clickListener or selectListener itself. Only
 * the helpers receive the adapter as `this`.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.databinding.ItemEpisodeSimpleBinding
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusektv.R

class EpisodeSimpleAdapter(diffCallback: DiffUtil.ItemCallback<TvData>) :
    ListAdapter<TvData, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Returned for every position. onCreateViewHolder ignores it and always builds a
     * ViewHolderGridPad.
     */
    val viewType: Int = 1
    inner class ViewHolderGridPad(val binding: ItemEpisodeSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    companion object Factory {
        const val padFlag = 0x00
    }
    var clickListener: OnItemClickListener? = null
    var selectListener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ListAdapter items are never null here, unlike the paging adapter's placeholders.
        val item = getItem(position)
        if (holder is ViewHolderGridPad) {
            val context = holder.itemView.context
            holder.binding.name.text =
                context.getString(R.string.rank) + item.tvEpisode + context.getString(R.string.episode)
            // A click reports the holder's current position. A null listener turns it into a no-op.
            holder.binding.root.setOnClickListener { v ->
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) EpisodeClickListener(this, pos, 4).onClick(v)
            }
            holder.binding.root.setOnFocusChangeListener { v, hasFocus ->
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) SimpleEpisodeFocusListener(this, pos, 1).onFocusChange(v, hasFocus)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolderGridPad(
            ItemEpisodeSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
