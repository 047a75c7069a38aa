package com.pelnolor.afusekt.bean.plex

/**
 * Marker offsets are Long here, while chapter offsets are Int.
 */
data class PlexDetailMarkerItem(
    val Attributes: Attributes,
    val endTimeOffset: Long,
    val id: Int,
    val startTimeOffset: Long,
    val type: String
)
