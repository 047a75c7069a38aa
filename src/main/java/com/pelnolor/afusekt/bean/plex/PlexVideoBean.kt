package com.pelnolor.afusekt.bean.plex

/**
 * Capitalized property names mirror the Plex response keys, so keep them as they are.
 */
data class PlexVideoBean(
    val MediaContainer: PlexMediaContainer
)
