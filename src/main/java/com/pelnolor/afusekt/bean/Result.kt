/*
 * Pairs an ISO 3166-1 country code with the ReleaseDate entries listed for it.
 */
package com.pelnolor.afusekt.bean

data class Result(
    val iso_3166_1: String,
    val release_dates: List<ReleaseDate>
)
