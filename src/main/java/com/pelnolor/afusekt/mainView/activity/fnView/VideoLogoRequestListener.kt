/*
 * Switches the detail screen's title between a logo image and plain text depending on how a Glide
 * load ends. A failed load shows the text name, and a finished load shows the drawable in its
 * place.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideoLogoRequestListener(
    private val detail: FnVideoDetail
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so the
        // view changes happen on the UI thread either way.
        detail.runOnUiThread { detail.hideVideoLogo() }
        // Returning false lets Glide go on with its usual handling of the result for the target.
        return false
    }

    override fun onResourceReady(
        dr: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        detail.runOnUiThread { detail.showVideoLogo(dr) }
        return false
    }
}

/** The fan-art logo stands in for the title text. */
internal fun FnVideoDetail.showVideoLogo(logo: Drawable?) {
    binding.videoNameImage.setImageDrawable(logo)
    binding.videoNameImage.visibility = android.view.View.VISIBLE
    binding.videoName.visibility = android.view.View.GONE
}

internal fun FnVideoDetail.hideVideoLogo() {
    binding.videoNameImage.visibility = android.view.View.GONE
    binding.videoName.visibility = android.view.View.VISIBLE
}
