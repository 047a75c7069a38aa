/*
 * Country entry with a numeric id, display tag and filter string.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailCountry(
    val filter: String,
    val id: Int,
    val tag: String
)
