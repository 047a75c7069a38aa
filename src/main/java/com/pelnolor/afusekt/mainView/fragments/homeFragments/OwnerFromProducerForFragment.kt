/*
 * Calls the producer and casts its result; non-owners throw ClassCastException.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

private fun ownerFromProducerForFragment(ownerProducer: () -> Any): ViewModelStoreOwner =
    ownerProducer() as ViewModelStoreOwner
