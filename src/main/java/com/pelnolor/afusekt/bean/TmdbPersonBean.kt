package com.pelnolor.afusekt.bean

/**
 * TMDB person detail.
 */
data class TmdbPersonBean(
    val id: String,
    val name: String,
    val biography: String,
    val birthday: String?,
    val place_of_birth: String?,
    val profile_path: String?
)
