/*
 * Chooses the factory used to create view models, taking the owner's default when it has one and
 * the fragment's otherwise.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class VideoFragmentFactoryProvider25(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    // Prefer the owner's default factory, otherwise fall back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is built at most once, so repeated calls check the same instance and
        // return a consistent factory.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else fragment.defaultViewModelProviderFactory
    }
}
