/*
 * Image entry that gives a url along with its type and alt text.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailImage(
    val alt: String,
    val type: String,
    val url: String
)
