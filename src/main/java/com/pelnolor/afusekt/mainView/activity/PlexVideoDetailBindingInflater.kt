/*
 * Wraps the detail screen's binding inflate as a function from LayoutInflater to binding, usable
 * wherever such a function type is expected.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding

/**
 * ViewBinding — 简化 inflate
 */

internal object PlexVideoDetailBindingInflater : (LayoutInflater) -> ActivityVideoDetailViewBinding {
    override operator fun invoke(inflater: LayoutInflater): ActivityVideoDetailViewBinding {
        return ActivityVideoDetailViewBinding.inflate(inflater)
    }
}
