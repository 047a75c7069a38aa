/*
 * Returns the receiving fragment itself, the same instance, unchanged.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import androidx.fragment.app.Fragment

internal fun Fragment.fragmentForExtras() = this
