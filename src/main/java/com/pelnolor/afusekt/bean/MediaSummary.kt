/*
 * Holds one media entry's display fields; data-class equality compares every property, including
 * the mutable see and finish flags.
 */
package com.pelnolor.afusekt.bean

data class MediaSummary(
    val id : Int,
    val videoName : String,
    val videoId : String,
    val fileName : String,
    val videoYear : String,
    val sourceFiles : String,
    val sourceType : String,
    val posterPath : String,
    val backdropPath : String,
    var see : Boolean,
    val voteAverage : Double,
    val path : String,
    var finish : Boolean,
    val date : Long,
    val isTv : Boolean,
    val unplayedItemCount : Int
)
