package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.databinding.ItemHomeBannerBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListenerForHistory

/**
 * The rows of a screen (each VideoType a title over its own list, or the detail box) as a
 * ListAdapter: callers submit whole row lists and only the rows the diff finds changed are drawn
 * again. Rows are drawn as VideoTypeRecyclerAdapter draws them; the listeners set here are handed
 * to each row's list. `see` hides a row where the caller makes it from a show setting (a source's
 * show flag, hide_history); the Plex screens build every row, their TMDB row too, with see false
 * and show them all.
 */
class VideoTypeRecyclerAdapterDiff(callback: DiffUtil.ItemCallback<VideoType>) :
    ListAdapter<VideoType, RecyclerView.ViewHolder>(callback) {
    private val rows = VideoTypeRecyclerAdapter()
    var itemClickListener: OnItemClickBoolListener? = null
    var onItemClickListener: OnItemClickListener? = null
    var onHistoryItemClickListener: OnItemClickBoolListenerForHistory? = null

    /** Told the position of the row whose title is clicked. */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /** The rows the Plex screens build: their see is false, and they are shown. */
    private val shownWhateverSee = setOf("PlexHistory", "PlexVideo", "tmdb_popular")

    class ViewHolder(view: View) : VideoTypeRecyclerAdapter.ViewHolder(view)

    /** A banner row: the home banner's views and the key of what it shows now. */
    class BannerViewHolder(@JvmField val binding: ItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemKey = ""

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }

    fun setOnItemClickListener(listener: OnItemClickBoolListener) {
        itemClickListener = listener
    }

    fun submit(list: List<VideoType>) = submitList(list.toList())

    override fun getItemViewType(position: Int): Int {
        rows.videoTypes = currentList.toMutableList()
        return rows.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType).let { if (it is VideoTypeRecyclerAdapter.ViewHolder) ViewHolder(it.itemView) else it }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rows.videoTypes = currentList.toMutableList()
        rows.onBindViewHolder(holder, position)
        val row = getItem(position)
        if (holder is ViewHolder && row.videoType in shownWhateverSee) holder.box.visibility = View.VISIBLE
        val adapter = getItem(position).adapter
        if (adapter is VideoListAdapterDiff<*>) {
            itemClickListener?.let { adapter.itemClickListener = it }
            onHistoryItemClickListener?.let { adapter.bindListener = it }
        }
        if (holder is ViewHolder) onItemClickListener?.let { listener ->
            holder.typeText.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
        }
        // A Plex row's title opens what the row stands for: the section's items, or the server's home.
        if (holder is ViewHolder && row.videoSource != null && (row.videoType == "PlexVideo" || row.videoType == "PlexServer"))
            holder.typeText.setOnClickListener(ItemClickActionListener(row, holder, row.videoSource, ItemClickActionListener.TYPE_CLICK))
    }
}
