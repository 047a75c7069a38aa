/*
 * Holds one scored search hit; Gson reads the capitalised Metadata and Directory JSON keys into
 * fields that may each be null.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("Metadata") val metadata: PlexMetadata?,
    @SerializedName("Directory") val directory: Directory?,
    val score: Double
)
