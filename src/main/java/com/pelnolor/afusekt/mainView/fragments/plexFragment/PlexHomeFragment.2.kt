package com.pelnolor.afusekt.mainView.fragments.plexFragment

/**
 * Bundle key under which the video source id argument is stored.
 */
private const val ARG_PARAM1 = "videoSourceId"
