/*
 * Turns each Glide drawable load outcome into a coroutine on the main thread that runs one handler
 * for failure and another for success. The listener keeps no state of its own.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards Glide results to the suspend actions on Main. Returning false keeps Glide's normal
 * target handling.
 */
class MediaServerVideoLogoListener(
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A fresh scope is made on every callback, so the launched work is tied to no view or
        // request lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            mediaServerLoadFailed()
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The handler is launched, not awaited, so this callback returns to Glide at once and the
        // handler runs later on Main.
        CoroutineScope(Dispatchers.Main).launch {
            mediaServerResourceReady()
        }
        return false
    }
}
