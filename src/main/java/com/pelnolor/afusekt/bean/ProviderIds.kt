package com.pelnolor.afusekt.bean

/**
 * Every id is nullable, so callers must handle any provider being absent.
 */
data class ProviderIds(
    val Imdb: String?,
    val Tmdb: String?,
    val Tvdb: String?,
    val Wikipedia: String?
)
