/*
 * Shows or hides one card's error icon from the result of its Glide cover load. Each callback sets
 * its own visibility, so a holder reused for another cover shows the icon only when that cover's
 * load fails.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 媒体库卡片封面加载：失败时显示服务器图标，成功时隐藏。返回 false，交由 Glide 照常处理目标。
 */
class ImageRequestListener(private val holder: VideoListAdapterDiff.EmbySourceViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.errorIcon.visibility = View.VISIBLE
        // Returning false lets Glide go on to give the failure to the target as usual.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.errorIcon.visibility = View.GONE
        return false
    }
}
