/*
 * Builds the creation extras for a view model, trying the optional producer before turning to the
 * lazily made owner at all.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class VideoFragmentExtrasProvider4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    // Use the supplied extras if any, else the owner's defaults, else empty extras.
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // A given producer always returns non-null extras, so this lazy owner is only created and
        // read when the producer is null.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }
}
