package com.pelnolor.afusekt.bean

/**
 * TMDB TV show detail, with content_ratings and external_ids appended to the response.
 */
data class TvDetail(
    val id: String,
    val name: String,
    val original_name: String,
    val overview: String,
    val tagline: String?,
    val first_air_date: String,
    val vote_average: Double?,
    val poster_path: String?,
    val backdrop_path: String?,
    val genres: List<Genre>,
    val seasons: List<SeasonBean>,
    val production_companies: List<ProductionCompany>?,
    val content_ratings: ContentRatings,
    val external_ids: ExternalIds
)
