package com.pelnolor.afusekt.mainView.fragments.homeFragments

/**
 * Top-level and private, so visible only inside this file.
 */
private const val ARG_PARAM1 = "param1"
