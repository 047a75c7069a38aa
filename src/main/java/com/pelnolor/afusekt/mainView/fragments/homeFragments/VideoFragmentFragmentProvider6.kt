/*
 * Returns the fragment passed to the constructor, unchanged, on each call.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment

class VideoFragmentFragmentProvider6(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
