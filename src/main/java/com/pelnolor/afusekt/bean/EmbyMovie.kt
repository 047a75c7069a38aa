package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Items is non-null here, unlike EmbyHistoryBean. Built from a local list, the count is its size.
 */
data class EmbyMovie(
    @SerializedName("Items") val items: List<EmbyMovieItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int = items.size
)
