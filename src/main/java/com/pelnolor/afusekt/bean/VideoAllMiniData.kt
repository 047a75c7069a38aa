/*
 * Flat summary of one video: its ids, type, names, year, rating, image paths, and the two flags
 * see and finish.
 */
package com.pelnolor.afusekt.bean

data class VideoAllMiniData(
    val id: String,
    val videoId:String,
    val originId:Int,
    val videoType:String,
    val videoName:String,
    val fileName:String,
    val videoYear:String,
    val voteAverage:Double,
    val posterPath:String,
    val backdropPath:String,
    val see:Boolean,
    val finish:Boolean,
)
