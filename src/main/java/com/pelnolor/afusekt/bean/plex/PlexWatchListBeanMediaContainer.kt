/*
 * Gson model of a watch list container: its items, section details and counts.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexWatchListBeanMediaContainer(
    val Meta: PlexWatchListBeanMediaContainerMeta,
    @SerializedName("Metadata") val metadata: List<PlexMetadata?>,
    val identifier: String,
    val librarySectionID: String,
    val librarySectionTitle: String,
    val offset: Int,
    val size: Int,
    val totalSize: Int
)
