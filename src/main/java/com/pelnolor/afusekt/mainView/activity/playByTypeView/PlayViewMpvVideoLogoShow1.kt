/*
 * Glide request listener for the video name logo on a PlayViewMpv screen. A loaded drawable is
 * posted to the UI thread and set on videoNameLogo, and if that throws, the activity is finished.
 * Both callbacks return false, so Glide still carries out its own default handling of the result.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PlayViewMpvVideoLogoShow1(mpv: PlayViewMpv) : RequestListener<Drawable> {
    private val mpv=mpv
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Glide 加载失败时的回调
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        var drawable = resource
        mpv.runOnUiThread{
        // 设置 Drawable 到 binding.vid_logo 或者其他需要的 View
            try{
                mpv.binding.videoNameLogo.setImageDrawable(drawable)
            }catch (_:Exception){
                // Any exception from the binding or the view closes the player screen instead of
                // propagating out of the posted block.
                mpv.finish()
            }
        }
        return false
    }
}
