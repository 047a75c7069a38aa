package com.pelnolor.afusekt.bean.plex

/**
 * Filter and Sort lists are non-null, but each element may be null.
 */
data class PlexWatchListBeanMediaContainerMetaType(
    val Filter: List<PlexWatchListBeanMediaContainerMetaTypeFilter?>,
    val Sort: List<PlexWatchListBeanMediaContainerMetaTypeSort?>,
    val active: Boolean,
    val key: String,
    val title: String,
    val type: String
)
