/*
 * Glide listener for a video logo load. When the drawable is ready, it hands it to the detail
 * view's UI thread through UiTaskRunnable with code 24.
 */
package com.pelnolor.afusekt.mainView.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class VideoLogoShowListener(private val videoDetailView: VideoDetailView):RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        videoDetailView.runOnUiThread(UiTaskRunnable(24,videoDetailView,resource))
        // Returning false lets Glide still deliver the drawable to its target.
        return false
    }


    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // False leaves Glide's default failure handling in place.
        return false
    }

}
