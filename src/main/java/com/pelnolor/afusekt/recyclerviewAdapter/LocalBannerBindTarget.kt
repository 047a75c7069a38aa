/*
 * A Glide drawable target whose ready and cleared callbacks are empty, so nothing is displayed or
 * released here.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LocalBannerBindTarget : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) { }

    override fun onLoadCleared(placeholder: Drawable?) { }
}
