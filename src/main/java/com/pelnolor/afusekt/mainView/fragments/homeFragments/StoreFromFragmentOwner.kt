package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Forces the lazy owner if needed and returns its ViewModelStore.
 */
private fun storeFromFragmentOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStore =
    owner.value.viewModelStore
