/*
 * Holds one home banner item; every field is read-only except logo, which can be reassigned after
 * construction.
 */
package com.pelnolor.afusekt.bean

data class HomeBanner(
    val id: Int,
    val videoName: String,
    val videoId: String,
    val videoYear: String,
    val sourceType: String,
    val backdropPath: String,
    val voteAverage: Double,
    val overview: String,
    val category: String,
    var logo: String,
    val isTv: Boolean
)
