/*
 * Holds one role as a single non-null tag string.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexRole(
    val tag: String
)
