/*
 * Holds the minimum and maximum bounds of a date range as strings.
 */
package com.pelnolor.afusekt.bean.tmdb

data class NowPlayingDataMovieBeanDates(
    val maximum: String,
    val minimum: String
)
