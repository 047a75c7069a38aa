/*
 * Inflates the video fragment's view binding by passing the inflater, the optional parent and the
 * attach flag straight to FragmentVideoBinding.inflate.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnolor.afusekt.databinding.FragmentVideoBinding

internal object VideoFragmentBindingInflater {
    fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentVideoBinding = FragmentVideoBinding.inflate(inflater, parent, attachToParent)
}
