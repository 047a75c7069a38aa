package com.pelnolor.afusekt.bean.plex

import androidx.annotation.Keep

@Keep
data class PlexLibraryBeanItemMediaContainer(
    val Directory: List<PlexLibraryBeanItemMediaContainerDirectory>,
    val allowSync: Boolean,
    val size: Int,
    val title1: String
)
