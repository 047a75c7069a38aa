/*
 * Exposes the generated view binding's inflate call as a plain function object that takes a
 * LayoutInflater and returns the inflated binding.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityAllVideoViewBinding

internal object AllVideoViewInflater : (LayoutInflater) -> ActivityAllVideoViewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAllVideoViewBinding {
        return ActivityAllVideoViewBinding.inflate(inflater)
    }
}
