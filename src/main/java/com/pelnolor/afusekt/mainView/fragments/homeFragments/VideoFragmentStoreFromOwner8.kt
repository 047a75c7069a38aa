/*
 * Gives the view model store of the lazily created owner; every call after the first reuses that
 * owner.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VideoFragmentStoreFromOwner8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
