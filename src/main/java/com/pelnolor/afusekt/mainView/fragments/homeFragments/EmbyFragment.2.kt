package com.pelnolor.afusekt.mainView.fragments.homeFragments

/**
 * Private to this file, so only code here can read this key.
 */
private const val ARG_PARAM1 = "param1"
