/*
 * Supplies CreationExtras for an activity-scoped ViewModel: the caller's producer when one is
 * given, otherwise the hosting activity's defaults.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached.
        return (extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
