/*
 * Casts the producer's result to ViewModelStoreOwner; any other type throws.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

private fun ownerFromProducer(ownerProducer: () -> Any): ViewModelStoreOwner =
    ownerProducer() as ViewModelStoreOwner
