package com.pelnolor.afusekt.bean

/**
 * TMDB season; episodes and credits come only with the season detail, not in the show's list.
 */
data class SeasonBean(
    val id: String,
    val name: String?,
    val overview: String?,
    val season_number: Int,
    val air_date: String?,
    val poster_path: String?,
    val episodes: List<Episode>?,
    val credits: Credits?
)
