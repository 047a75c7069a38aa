package com.pelnolor.afusekt.bean.plex

/**
 * size is stored separately from Metadata; nothing here keeps the two in agreement.
 */
data class PlexDetailMediaContainer(
    val Metadata: List<PlexDetailMetadata>,
    val allowSync: Boolean,
    val librarySectionID: String,
    val librarySectionTitle: String,
    val librarySectionUUID:String,
    val size: Int
)
