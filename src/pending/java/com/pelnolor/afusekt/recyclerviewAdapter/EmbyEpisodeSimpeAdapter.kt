/*
 * Shows episodes as grid cells, one per item in episodes. Assigning a new list diffs it against
 * the old one with DiffCallback and dispatches only the changes. When the host is
 * MediaActivityDetail, the cell at detail.episodePage gets an outline. Clicking a cell moves that
 * page and plays its episode. Focusing a cell shows its full name and reports the position to
 * detailListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.databinding.ItemShowEpGridPadBinding
import com.pelnolor.afusekt.interfacePack.Diff
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetailShowAllEpisodeListener
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors

class EmbyEpisodeSimpeAdapter(private val activity: Activity, domain:String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType always returns 1, which is not grid (0). So onCreateViewHolder takes the
     * else branch, and both branches build the same holder.
     */
    private val viewType = 1
    companion object {
        const val grid = 0
    }

    /**
     * When this is null, a focus change only toggles the full name.
     */
    var detailListener: MediaActivityDetailShowAllEpisodeListener? = null

    // Set by the caller; the change reaches the list through DiffCallback.
    var episodes: List<EmbyTvEpBeanItem> = mutableListOf()
        set(value) {
            // The diff must be computed against the current field before it is replaced.
            // calculateDiff runs on the calling thread.
            val diff = DiffUtil.calculateDiff(DiffCallback(field, value))
            field = value
            diff.dispatchUpdatesTo(this)
        }
    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    inner class ViewHolderGrid(val binding: ItemShowEpGridPadBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 通过构造函数创建新的视图
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            grid -> ViewHolderGrid(ItemShowEpGridPadBinding.inflate(inflater, parent, false))
            else -> ViewHolderGrid(ItemShowEpGridPadBinding.inflate(inflater, parent, false))
        }
    }

    // 替换 视图 的内容
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = episodes[position]
        // onCreateViewHolder only builds ViewHolderGrid, so this cast holds for every bound
        // holder.
        holder as ViewHolderGrid
        val binding = holder.binding
        binding.run {
            val context = holder.itemView.context
            // Text, outline and listeners are set only when the activity is MediaActivityDetail.
            // With any other host, cells stay as inflated.
            activity.let { detail ->
                if (detail is MediaActivityDetail) {
                    val strokeColor =
                        if (detail.episodePage == position) {
                            MaterialColors.getColor(binding.epNumberBox, R.attr.colorPrimary)
                        } else {
                            Color.TRANSPARENT
                        }
                    binding.epNumberBox.setStrokeColor(strokeColor)
                    binding.name.text = context.getString(R.string.rank) + item.indexNumber + context.getString(R.string.episode)
                    // The click records the page, then rebinds every cell so the outline moves
                    // from the old cell to the new one, then plays the episode.
                    binding.root.setOnClickListener {
                        detail.episodePage = position
                        this@EmbyEpisodeSimpeAdapter.notifyDataSetChanged()
                        detail.playCurrentEpisodePage(item)
                    }
                    binding.root.setOnFocusChangeListener { v, hasFocus ->
                        binding.fullName.isVisible = hasFocus
                        if (hasFocus) {
                            detailListener?.selectedListener(position)
                        }
                    }
                }
            }
        }
    }

    open class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class DiffCallback(
        private val oldItems: List<Any?>,
        private val newItems: List<Any?>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Identity is plain equality. An item whose equals result changes counts as a removal
            // plus an insertion, not as a change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // This is called only for pairs already judged the same item. It compares hash codes,
            // so a null item hashes to 0.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Any? {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // A payload comes only when both items implement Diff; otherwise it is null. Since
            // only the two-argument onBindViewHolder is overridden, any change still gets a full
            // bind.
            return if (oldItem is Diff && newItem is Diff) {
                @Suppress("unchecked_cast")
                oldItem.diff(newItem)
            } else {
                null
            }
        }
    }

}
