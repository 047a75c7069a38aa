/*
 * Typed marker whose Long offsets bound its span; Gson reads the capitalized "Attributes" key.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexDetailMarkerItem(
    @SerializedName("Attributes") val attributes: Attributes,
    val endTimeOffset: Long,
    val id: Int,
    val startTimeOffset: Long,
    val type: String
)
