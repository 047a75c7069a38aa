/*
 * Wraps FragmentLibraryBinding.inflate as a function value that takes the inflater, container and
 * attach flag, and is visible only inside this file.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnolor.afusekt.databinding.FragmentLibraryBinding

private val LibraryFragment.inflateLibraryBinding: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLibraryBinding
    get() = { inflater, container, attachToParent ->
        FragmentLibraryBinding.inflate(inflater, container, attachToParent)
    }
