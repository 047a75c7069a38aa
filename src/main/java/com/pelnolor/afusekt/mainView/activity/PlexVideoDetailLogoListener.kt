package com.pelnolor.afusekt.mainView.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PlexVideoDetailLogoListener(
    private val detail:PlexVideoDetail)
    :RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The logo replaces the title only on the UI thread, whichever thread Glide calls back on.
        detail.runOnUiThread(UiActionTask(16, detail, resource))
        // Returning false lets Glide still deliver the drawable to its target; this only copies it
        // to the title image.
        return false
    }
}
