/*
 * Lists extra parts of a video as chapter rows through a ListAdapter. Rows come from whatever list
 * the caller submits and are diffed with the supplied callback. Each bind loads an image from a
 * URL built from domain, primary tag, item id and sourceType, shows the name and run time, and
 * wires the play button.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.AdditionalPartsItem
import com.pelnolor.afusekt.databinding.ItemChapterBinding
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils

class AdditionalPartAdapter(
    val domain: String,
    videoId: String,
    val sourceType: String,
    diffCallback: DiffUtil.ItemCallback<AdditionalPartsItem>,
    val listener: (AdditionalPartsItem) -> Unit,
) : ListAdapter<AdditionalPartsItem, AdditionalPartAdapter.ChapterHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        return ChapterHolder(
            ItemChapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        holder.binding.apply {
            // The image is requested only when imageTags is present; a missing primary tag is
            // passed on as an empty string.
            item.imageTags?.let {
                GlideUtils.instance.load(
                    context,
                    Api.getItemImageUrl(
                        domain,
                        it.primary ?: "",
                        item.id,
                        sourceType
                    ),
                    image
                )
            }
            title.text = item.name
            // Integer division truncates. For example, 37,450,000,000 ticks is 3745 s, which gives
            // 1 h, 2 min, 25 s and "01:02:25". 900,000,000 ticks is 90 s, which gives "01:30" with
            // no hour field.
            subtitle.text = item.runTimeTicks.let {
                if (it == 0L) "00:00" else {
                    // 10,000,000 ticks per second
                    val totalSeconds = it / 10000000
                    val hours = totalSeconds / 3600
                    val minutes = totalSeconds % 3600 / 60
                    val seconds = totalSeconds % 60
                    if (hours > 0) {
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        String.format("%02d:%02d", minutes, seconds)
                    }
                }
            }
            // The listener gets the adapter itself, through which the public listener lambda can
            // be reached, along with the bound item.
            playBtn.setOnClickListener(
                ItemClickListener(
                    1,this@AdditionalPartAdapter,item
                )
            )
        }


    }

    class ChapterHolder(val binding: ItemChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Zero matches the value RecyclerView's default getItemViewType returns, and this
             * adapter does not override it.
             */
            const val defaultViewType = 0
        }


    }
}
