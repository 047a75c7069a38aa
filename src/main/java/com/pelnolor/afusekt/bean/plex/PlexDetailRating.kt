/*
 * Immutable record pairing two strings with a Double value, compared by value.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailRating(
    val image: String,
    val type: String,
    val value: Double
)
