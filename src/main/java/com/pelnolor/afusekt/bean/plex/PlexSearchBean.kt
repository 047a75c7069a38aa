package com.pelnolor.afusekt.bean.plex

/**
 * Top-level search response; every result is reached through MediaContainer.
 */
data class PlexSearchBean(
    val MediaContainer: PlexSearchMediaContainer
)
