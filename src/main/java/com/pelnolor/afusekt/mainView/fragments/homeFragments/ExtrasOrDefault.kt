/*
 * Yields ViewModel creation extras from the producer when one is passed. Otherwise it reads the
 * owner's defaults if the owner offers them, and falls back to CreationExtras.Empty.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun Fragment.extrasOrDefault(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>
): CreationExtras =
    (extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras)
        ?: CreationExtras.Empty
