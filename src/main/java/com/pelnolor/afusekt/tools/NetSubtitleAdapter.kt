/*
 * Lists downloadable subtitle files in a RecyclerView. ListAdapter compares each submitted list
 * using the callback passed in. onCreateViewHolder inflates an ItemTrackBinding row, and
 * onBindViewHolder passes the item and the shared listener to ViewHolder.setData, which fills in
 * the row.
 */
package com.pelnolor.afusekt.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.SubtitleFile
import com.pelnolor.afusekt.databinding.ItemTrackBinding
import com.pelnolor.afusekt.mainView.activity.playByTypeView.ClickActionListener

class NetSubtitleAdapter(
    diffUtil: DiffUtil.ItemCallback<SubtitleFile>,
    val itemClickListener: SubtitleFileDownloadAction
) : ListAdapter<SubtitleFile, NetSubtitleAdapter.ViewHolder>(diffUtil) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(getItem(position), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        val binding = ItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * 数据显示
     */
    class ViewHolder(val binding: ItemTrackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(data: SubtitleFile, itemClickListener: SubtitleFileDownloadAction) {
            binding.run {
                select.visibility = View.GONE
                name.text = data.file_name
                // A new listener carrying this item is set on every bind, so a recycled row never
                // keeps the previous item's click target.
                root.setOnClickListener(ClickActionListener(
                    3,
                    itemClickListener, data
                ))

            }
        }

        companion object {
            const val viewType: Int = 0
        }
    }
}
