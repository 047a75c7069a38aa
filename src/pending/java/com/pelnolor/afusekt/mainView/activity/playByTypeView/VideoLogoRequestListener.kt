/*
 * Glide listener that, once the logo drawable loads, sizes the VLC player's logo view to the
 * image's aspect ratio on the UI thread and shows it. Load failures are ignored.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class VideoLogoRequestListener(private val playView: PlayViewVlc) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        playView.runOnUiThread {
            val lp = playView.videoLogo.layoutParams
            // A zero or unknown intrinsic size gives a ratio of 0, which leaves the height
            // unchanged.
            val vH = if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
                resource.intrinsicHeight.toFloat() / resource.intrinsicWidth.toFloat()
            } else {
                0f
            }
            if (vH > 0) {
                // The height is the drawable's minimum width times height/width, so a 200x100
                // image with minimum width 200 gets a height of 100.
                lp.height = (resource.minimumWidth * vH).toInt()
            }
            playView.videoLogo.setImageDrawable(resource)
        }
        // Returning false lets Glide go on to deliver the resource to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
