/*
 * Fills banner pages of item_banner with an image chosen by the runtime type of each item, since
 * the banner holds a mix of item types. Emby items use their first backdrop tag, or the primary
 * image tag when there is no backdrop. FnVideoItemItem uses its poster, and HomeBanner loads a
 * backdrop URL. Null items and types not checked here get no image request.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The optional videoSource supplies the base path for the Emby and Fn image URLs; HomeBanner URLs
 * are built from the view's context instead.
 */
class MyBannerAdapter(val videoSource: VideoSource?) : BaseBannerAdapter<Any>() {
    override fun bindData(
        holder: BaseViewHolder<Any>,
        data: Any?
    ) {
        val itemView = holder.itemView
        val binding = holder.findViewById<ImageView>(R.id.banner_image)
        // The three type checks are separate ifs, but an item matches at most one of these
        // classes, so only one load runs per bind.
        data?.let {
            if (it is EmbyMovieItem) {
                val backdropTags = it.backdropImageTags?.firstOrNull()
                if (backdropTags != null){
                    val url =  Api.buildImageUrl(videoSource?.path?:"",24,backdropTags,it.id,null)
                    GlideUtils.load(itemView.context, url, binding)
                }
                // The primary image is a fallback only: it is tried just when the item has no
                // backdrop tag, and nothing loads if it has neither.
                if (backdropTags == null) {
                    val avatarItemTag = it.imageTags?.primary
                    if (avatarItemTag != null) {
                        val url =  Api.buildPrimaryImageUrl(videoSource?.path?:"",avatarItemTag,it.id,"emby")
                        GlideUtils.load(itemView.context, url, binding)
                    }
                }
            }
            if (it is FnVideoItemItem){
                val poster = it.poster
                if (poster != null) {
                    val url =  Api.buildPosterUrl(videoSource?.path?:"",poster)
                    GlideUtils.load(itemView.context, url, binding)
                }
            }
            if (it is HomeBanner){
                val request = Glide.with(itemView.context)
                    .load(Api.buildBackdropUrl(4,it.backdropPath, itemView.context ))
                // A CustomTarget is used so the drawable is set by hand once ready; cleared and
                // failed loads do nothing, so the ImageView keeps whatever it last showed.
                request.into(object : CustomTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        binding.setImageDrawable(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }
                })
            }
        }
    }

    /**
     * Every page uses the same layout, whatever the view type.
     */
    override fun getLayoutId(
        viewType: Int
    ): Int = R.layout.item_banner

}
