package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Items is non-null here, unlike EmbyHistoryBean.
 */
data class EmbyMovie(
    @SerializedName("Items") val items: List<EmbyMovieItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
