/*
 * Returns the owner's default ViewModel factory when the owner implements
 * HasDefaultViewModelProviderFactory. Otherwise it uses this fragment's own default factory
 * instead.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private fun Fragment.factoryFromOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
