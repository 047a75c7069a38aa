/*
 * Shows or hides the view holder's error icon based on how a Glide image request ends: failure
 * shows it and success hides it. Both callbacks return false, so Glide still passes the resource
 * or the error to the target as usual.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Emby数据源封面图片加载监听器 */
class EmbySourceImageListener(private val holder: VideoListAdapterDiff.EmbySourceViewHolder) :
    RequestListener<Drawable> {

    /**
     * 加载失败回调
     * @return 是否表示事件已被消费（返回false以让Glide继续更新Target）
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.errorIcon.visibility = View.VISIBLE
        return false
    }

    /**
     * 资源加载成功回调
     * @return 是否表示事件已被消费（返回false以让Glide继续更新Target）
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The icon is hidden on success because a recycled holder may still show it from an
        // earlier failed load.
        holder.errorIcon.visibility = View.GONE
        return false
    }
}
