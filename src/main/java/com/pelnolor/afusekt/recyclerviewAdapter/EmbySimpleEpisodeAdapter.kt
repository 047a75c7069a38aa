/*
 * Shows episodes as simple labels, each with the index number between two string resources. A
 * click or a focus change on a row goes to EpisodeClickListener or SimpleEpisodeFocusListener. A
 * new one is built on each event from this adapter and the row's position at that moment.
 * playClickListener and focusChangeListener are public slots that nothing in this class reads
 * itself.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItemDiff
import com.pelnolor.afusekt.databinding.ItemEpisodeSimpleBinding
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class EmbySimpleEpisodeAdapter(domain: String) :
    ListAdapter<EmbyTvEpBeanItem, RecyclerView.ViewHolder>(SystemTool.createDiffCallback(EmbyTvEpBeanItemDiff())) {
    var playClickListener: OnItemClickListener? = null
    var focusChangeListener: OnItemClickListener? = null

    @SuppressLint("DiscouragedApi")
    inner class ViewHolderGrid(val binding: ItemEpisodeSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One view type for every row, matching the single holder class that onCreateViewHolder
     * builds.
     */
    val viewType = 1

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ViewHolderGrid.
        holder as ViewHolderGrid
        val context = holder.itemView.context
        val item = getItem(position)
        val binding = holder.binding
        val nameText = context.getString(R.string.rank) + item.indexNumber +
                context.getString(R.string.episode)
        binding.name.text = nameText
        // Both listeners read the holder's current position when they fire.
        binding.root.setOnClickListener { v ->
            val pos = holder.adapterPosition
            // adapterPosition is NO_POSITION while the row is being removed or is not yet laid
            // out, and the event is dropped then.
            if (pos != RecyclerView.NO_POSITION) EpisodeClickListener(this, pos, 1).onClick(v)
        }
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) SimpleEpisodeFocusListener(this, pos, 0).onFocusChange(v, hasFocus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemEpisodeSimpleBinding.inflate(inflater, parent, false)
        return ViewHolderGrid(binding)
    }
}
