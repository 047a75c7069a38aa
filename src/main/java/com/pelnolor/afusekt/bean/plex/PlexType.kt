/*
 * Groups one type's fields, filters and sorts, read from the capitalised "Field", "Filter" and
 * "Sort" JSON keys, with its key and title.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexType(
    @SerializedName("Field") val field: List<PlexField>,
    @SerializedName("Filter") val filter: List<PlexFilter>,
    @SerializedName("Sort") val sort: List<PlexSort>,
    val active: Boolean,
    val key: String,
    val title: String,
    val type: String
)
