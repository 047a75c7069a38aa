/*
 * Wraps one country entry as a single tag string.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexCountry(
    val tag: String
)
