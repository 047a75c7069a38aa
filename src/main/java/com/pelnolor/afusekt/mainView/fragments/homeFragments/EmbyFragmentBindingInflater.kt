/*
 * Provides a single shared inflater for FragmentEmbyBinding that can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) function returning the binding is expected.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnolor.afusekt.databinding.FragmentEmbyBinding

/**
 * Function object standing for FragmentEmbyBinding::inflate(LayoutInflater, ViewGroup?, Boolean).
 */
private object EmbyFragmentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEmbyBinding> {
    /**
     * With attachToParent true, the inflated root is added to parent. With a null parent, the view
     * is created unattached.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentEmbyBinding = FragmentEmbyBinding.inflate(inflater, parent, attachToParent)
}
