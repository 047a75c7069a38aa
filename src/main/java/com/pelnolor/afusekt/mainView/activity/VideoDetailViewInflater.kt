/*
 * Provides one shared function object that builds the video detail screen's view binding from a
 * LayoutInflater.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding

class VideoDetailViewInflater private constructor() :
    (LayoutInflater) -> ActivityVideoDetailViewBinding {
    companion object {
        /**
         * Created on first access; the private constructor makes this the only instance.
         */
        val instance: VideoDetailViewInflater by lazy { VideoDetailViewInflater() }
    }

    override fun invoke(inflater: LayoutInflater): ActivityVideoDetailViewBinding {
        return ActivityVideoDetailViewBinding.inflate(inflater)
    }
}
