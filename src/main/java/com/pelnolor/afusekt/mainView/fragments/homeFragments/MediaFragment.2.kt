package com.pelnolor.afusekt.mainView.fragments.homeFragments

/**
 * Private to this file, so only code in MediaFragment.kt can use this key.
 */
private const val ARG_PARAM1 = "param1"
