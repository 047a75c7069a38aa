/*
 * Holds one episode's data, including its crew and guest stars; only name and still_path can be
 * reassigned later, and still_path and vote_average may be null.
 */
package com.pelnolor.afusekt.bean

data class Episode(
    val air_date: String,
    val crew: List<Crew>,
    val episode_number: Int,
    val episode_type: String,
    val guest_stars: List<GuestStar>,
    val id: Int,
    var name: String,
    val overview: String,
    val production_code: String,
    val runtime: Int,
    val season_number: Int,
    val show_id: Int,
    var still_path: String?,
    val vote_average: Double?,
    val vote_count: Int
)
