package com.pelnolor.afusekt.bean

/**
 * The backdrop of the best-rated movie of a category, as TvTimeData is for shows.
 */
data class MovieTimeData(
    val backdropPath:String
    )
