/*
 * Shows media categories as grid tiles with a background image, a name and a colored mark. The
 * image URL is built from the item's domain, primary image tag, id and source type, and items
 * without a primary tag get no image. Focus highlighting is attached to categoryBox, while clicks
 * go to the whole item view.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnolor.afusekt.bean.MediaCategoryItem
import com.pelnolor.afusekt.databinding.ItemSearchGirdBinding
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils

class MediaCategoryAdapter(diffCallback: DiffUtil.ItemCallback<MediaCategoryItem>) :
    ListAdapter<MediaCategoryItem, MediaCategoryAdapter.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchGirdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val context = holder.itemView.context
        with(holder.binding) {
            // 图片加载
            val tag = item.imageTags.primary
            // Clearing when the tag is null cancels any pending load and removes the image left by
            // the item this recycled tile showed before.
            if (tag != null) {
                GlideUtils.getInstance().load(
                    context,
                    Api.itemImageUrl(
                        item.domain,
                        tag,
                        item.id,
                        item.sourceType
                    ),
                    backImage
                )
            } else {
                Glide.with(context).clear(backImage)
            }

            categoryBox.onFocusChangeListener = FocusHighlightListener(holder, 10)
            // 绑定文本和背景
            text.text = item.name
            // item.background is used as a drawable resource id for the mark.
            mark.setBackgroundResource(item.background)
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    17,
                    context,
                    item
                )
            )
        }
    }

    class ViewHolder(val binding: ItemSearchGirdBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object { const val placeholder = 0 }
    }
}
