package com.pelnolor.afusekt.bean

/**
 * TMDB movie detail, with the casts and release_dates appended to the response.
 */
data class MovieDetailBean(
    val id: String,
    val imdb_id: String?,
    val title: String,
    val original_title: String?,
    val overview: String,
    val tagline: String?,
    val release_date: String?,
    val runtime: Int,
    val vote_average: Double,
    val poster_path: String?,
    val backdrop_path: String?,
    val genres: List<Genre>,
    val belongs_to_collection: BelongsToCollection?,
    val production_companies: List<ProductionCompany>?,
    val casts: Casts?,
    val release_dates: ReleaseDates?,
    /** false on an error reply (an unknown id), absent otherwise. */
    val success: Boolean? = null
)
