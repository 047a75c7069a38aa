package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnolor.afusekt.databinding.FragmentEmbyBinding

/**
 * Function object standing for FragmentEmbyBinding::inflate(LayoutInflater, ViewGroup?, Boolean).
 */
private object EmbyFragmentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEmbyBinding> {
    override operator fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentEmbyBinding = FragmentEmbyBinding.inflate(p1, p2, p3)
}
