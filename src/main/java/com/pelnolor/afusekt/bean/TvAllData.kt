/*
 * Holds one TV entry's data as a flat data class, so equality compares every field, including id
 * and date.
 */
package com.pelnolor.afusekt.bean

data class TvAllData (
    val id: Int,
    val tvID:String,
    val fileName:String,
    val sourceFiles:String,
    val firstAirDate:String,
    val posterPath:String,
    val backdropPath:String,
    val tvName:String,
    val voteAverage:Double,
    val see:Boolean,
    val finish:Boolean,
    val unplayedItemCount:Int,
    val date:Long
)
