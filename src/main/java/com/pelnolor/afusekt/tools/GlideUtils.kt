package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.ImageView
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** One loader; callers reach it as GlideUtils, GlideUtils.instance or GlideUtils.getInstance(). */
object GlideUtils {
    val instance: GlideUtils @JvmName("instanceOf") get() = this

    fun getInstance(): GlideUtils {
      return instance
    }

    fun preload(url: String) {

    }

    fun loadRounded(
      context: Context,
      url: String,
      defaultIcon: Int,
      imageView: ImageView
    ) {
      // Radius is read in pixels from the corner_radius dimension.
      val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.corner_radius)
      // ALL caches both the source data and the rounded result on disk.
      val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(RoundedCorners(cornerRadius))
      Glide.with(context)
        .load(url)
        .placeholder(defaultIcon)
        .apply(options)
        .into(imageView)
    }

    fun load(
      context: Context,
      url: String,
      imageView: ImageView
    ) {
      // Caches both source data and decoded result on disk.
      Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
    }

    /** The address as Glide loads it: a GlideUrl, or the blank text itself (Glide reports that as failed). */
    fun getUrl(url: String?): Any? = if (url.isNullOrBlank()) url else GlideUrl(url)

    /** Whether the address is one Glide can request (an http or https URL). */
    fun checkUrl(url: String): Boolean = url.toHttpUrlOrNull() != null

    fun loadImage(context: Context, url: String, imageView: ImageView) = load(context, url, imageView)

    /** As load, cropped to fill the view (the detail screen's backdrop). */
    fun loadCenterCrop(context: Context, url: String, imageView: ImageView) {
      Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }
}
