/*
 * Describes one search result entry. Most text fields and vote_average are nullable and may be
 * null, whereas first_air_date, id, media_type and the list fields are declared non-null.
 */
package com.pelnolor.afusekt.bean.tmdb

data class SearchFromTmdbBeanResult(
    val adult: Boolean,
    val backdrop_path: String?,
    val first_air_date: String,
    val genre_ids: List<String>,
    val id: String,
    val media_type: String,
    val name: String?,
    val origin_country: List<String>,
    val original_language: String?,
    val original_name: String?,
    val original_title: String?,
    val overview: String?,
    val popularity: Double,
    val poster_path: String?,
    val release_date: String?,
    val title: String?,
    val video: Boolean,
    val vote_average: Double?,
    val vote_count: Int
)
