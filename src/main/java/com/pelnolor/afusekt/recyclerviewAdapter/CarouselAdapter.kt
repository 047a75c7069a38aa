/*
 * Fills carousel slides for a list of any item type, all sharing one view type and binding.
 * EmbyMovieItem slides load a backdrop, or else a primary image, from URLs built on videoSource's
 * path. HomeBanner slides load a scaled backdropPath with a center crop. Items of any other type
 * leave the image as it was.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.databinding.ItemCatCarouselBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class CarouselAdapter<T : Any>(
    callback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(callback) {
    /**
     * Must be set before binding; while it is null the image URLs are built with an empty path.
     */
    var videoSource: VideoSource? = null


    class ViewHolderVideoBinding(val binding: ItemCatCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (holder is ViewHolderVideoBinding) {
            val binding = holder.binding
            val context = view.context
            val item = getItem(position)
            if (item is EmbyMovieItem) {
                // Only the first backdrop tag is used, and the source type is passed as null.
                item.backdropImageTags?.firstOrNull()?.let {
                    GlideUtils.getInstance().load(
                        context,
                        Api.getBackdropUrl(
                            videoSource?.path ?: "",
                            24,
                            it,
                            item.id, null
                        ),
                        binding.carouselImageView
                    )
                }

                // With no backdrop, the primary image is used, always with the "emby" source type.
                // With neither, the image is cleared.
                if (item.backdropImageTags?.firstOrNull() == null){
                    item.imageTags?.primary?.let { primary ->
                        GlideUtils.getInstance().load(
                            context,
                            Api.getPrimaryUrl(
                                videoSource?.path ?: "",
                                primary,
                                item.id,
                                "emby",
                            ),
                            binding.carouselImageView
                        )
                    }
                    if (item.imageTags?.primary == null) {
                        Glide.with(context).clear(binding.carouselImageView)
                    }
                }

            }
            if (item is HomeBanner){
                // The CenterCrop transform is applied only to HomeBanner images.
                Glide.with(context).load(Api.getScaledUrl(4, item.backdropPath,context)).transform(CenterCrop()).into(binding.carouselImageView)
            }
            // A new hover listener replaces the old one on every bind.
            holder.itemView.setOnHoverListener(HoverAlphaListener())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCatCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderVideoBinding(binding)
    }


}
