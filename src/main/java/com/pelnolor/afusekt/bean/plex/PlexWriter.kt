/*
 * Holds one Plex writer entry, carried only as its tag text.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexWriter(
    val tag: String
)
