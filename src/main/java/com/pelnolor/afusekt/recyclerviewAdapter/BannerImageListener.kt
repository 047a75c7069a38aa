/*
 * Shows a banner card's error icon when its background image fails to load and hides it once an
 * image arrives, so a recycled card never keeps the icon from an earlier load.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BannerImageListener(private val banner: AllVideoPageAdapterEj.ViewHolderBanner) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        banner.binding.errorIcon.visibility = View.VISIBLE
        // Returning false in both callbacks leaves Glide's normal handling of the target in place.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        banner.binding.errorIcon.visibility = View.GONE
        return false
    }
}
