package com.pelnolor.afusekt.bean.plex

/**
 * Wrapper whose only field is the detail container under MediaContainer.
 */
data class PlexDetailBean(
    //详细
    val MediaContainer: PlexDetailMediaContainer
)
