package com.pelnolor.afusekt.bean.plex

/**
 * Metadata and Directory may each be null, but score is always required.
 */
data class SearchResult(
    val Metadata: PlexMetadata?,
    val Directory: Directory?,
    val score: Double
)
