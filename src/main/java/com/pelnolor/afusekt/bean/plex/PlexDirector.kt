/*
 * Wraps one director entry as a single tag string field.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDirector(
    val tag: String
)
