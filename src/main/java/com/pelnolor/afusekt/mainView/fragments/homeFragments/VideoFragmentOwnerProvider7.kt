/*
 * Calls the wrapped producer on every call, keeping no owner of its own between calls.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

class VideoFragmentOwnerProvider7(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
