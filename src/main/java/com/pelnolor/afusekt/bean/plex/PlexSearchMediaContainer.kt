package com.pelnolor.afusekt.bean.plex

/**
 * size is stored apart from SearchResult, and nothing here keeps the two equal.
 */
data class PlexSearchMediaContainer(
    val SearchResult: List<SearchResult>,
    val size: Int
)
