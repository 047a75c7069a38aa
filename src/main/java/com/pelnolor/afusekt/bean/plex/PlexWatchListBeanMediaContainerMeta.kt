package com.pelnolor.afusekt.bean.plex

/**
 * Type entries are nullable, although the list itself is not.
 */
data class PlexWatchListBeanMediaContainerMeta(
    val Type: List<PlexWatchListBeanMediaContainerMetaType?>
)
