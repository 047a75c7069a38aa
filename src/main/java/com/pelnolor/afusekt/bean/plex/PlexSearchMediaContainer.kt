/*
 * Holds the "SearchResult" list read from JSON alongside a separate size count.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexSearchMediaContainer(
    @SerializedName("SearchResult") val searchResult: List<SearchResult>,
    val size: Int
)
