package com.pelnolor.afusekt.bean.plex

/**
 * Non-null property, so a value always carries a MediaContainer.
 */
data class PlexPlayQueueBean(
    val MediaContainer: MediaContainer
)
