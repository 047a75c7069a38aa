/*
 * Exposes ActivityVideoDetailViewBinding.inflate as a function value that takes only a
 * LayoutInflater and returns the binding.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding

internal object MediaActivityDetailBindingInflater {
    val inflateFunction: (LayoutInflater) -> ActivityVideoDetailViewBinding = ActivityVideoDetailViewBinding::inflate
}
