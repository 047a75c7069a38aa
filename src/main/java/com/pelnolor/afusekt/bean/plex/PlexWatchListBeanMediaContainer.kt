package com.pelnolor.afusekt.bean.plex

/**
 * Metadata list elements are nullable, so iterating code must handle null entries.
 */
data class PlexWatchListBeanMediaContainer(
    val Meta: PlexWatchListBeanMediaContainerMeta,
    val Metadata: List<PlexMetadata?>,
    val identifier: String,
    val librarySectionID: String,
    val librarySectionTitle: String,
    val offset: Int,
    val size: Int,
    val totalSize: Int
)
