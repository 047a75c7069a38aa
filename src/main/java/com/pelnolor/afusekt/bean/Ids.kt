/*
 * Groups six nullable id strings; each defaults to empty, not null.
 */
package com.pelnolor.afusekt.bean

data class Ids(
    val imdb: String? = "",
    val slug: String? = "",
    val tmdb: String? = "",
    val trakt: String? = "",
    val tvdb: String? = "",
    val tvrage: String? = ""
)
