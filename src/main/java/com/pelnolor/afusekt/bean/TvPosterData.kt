/*
 * Immutable value holding an Int id, a tvID and two path strings.
 */
package com.pelnolor.afusekt.bean

data class TvPosterData(
    val id:Int,
    val tvID:String,
    val posterPath:String,
    val backdropPath:String
)
