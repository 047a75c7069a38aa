/*
 * Immutable record of seven strings, none of which may be null.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailReview(
    val filter: String,
    val id: String,
    val image: String,
    val link: String,
    val source: String,
    val tag: String,
    val text: String
)
