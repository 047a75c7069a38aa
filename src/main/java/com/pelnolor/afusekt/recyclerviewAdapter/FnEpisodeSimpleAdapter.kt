/*
 * Shows episodes as a single-type grid of numbered labels. Its list is kept by ListAdapter and
 * compared with FnEpisodeDataDiff through SystemTool's callback factory. Each row's click and
 * focus handlers read the holder's position when the event fires, so rows that moved after binding
 * still report their current index.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.FnEpisodeDataDiff
import com.pelnolor.afusekt.databinding.ItemEpisodeSimpleBinding
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class FnEpisodeSimpleAdapter(
    domain: String,
    token: String
) :
    ListAdapter<FnEpisodeData, RecyclerView.ViewHolder>(SystemTool.createDiffCallback(FnEpisodeDataDiff())) {

    private val gridViewType = 1//网格
    var clickListener: OnItemClickListener? =
        null
    var focusListener: OnItemClickListener? =
        null

    /**
     * Every row is the grid type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return gridViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads from whichever list was last submitted to the ListAdapter.
        val data = getItem(position)
        //布局适配
        with(holder as ViewHolderGrid) {
            val context = itemView.context
            val binding = holder.binding
            //适配标题
            binding.name.text =
                context.getString(R.string.rank) + "${data.episode_number}" + context.getString(
                    R.string.episode
                )
            // Both listeners get this adapter and the holder's current position rather than the item; the
            // last arguments (6 and 2) are passed as they stand.
            binding.root.setOnClickListener { v ->
                val pos = holder.adapterPosition
                // Position is NO_POSITION while the holder is detached or an update is still
                // pending. In that case the click is dropped instead of passing an invalid index.
                if (pos != RecyclerView.NO_POSITION) {
                    EpisodeClickListener(this@FnEpisodeSimpleAdapter, pos, 6).onClick(v)
                }
            }
            binding.root.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        SimpleEpisodeFocusListener(this@FnEpisodeSimpleAdapter, pos, 2).onFocusChange(v, hasFocus)
                    }
                }
        }

    }

    /**
     * Inflated without attaching to the parent, since RecyclerView adds item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderGrid(
            ItemEpisodeSimpleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolderGrid(val binding: ItemEpisodeSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

}
