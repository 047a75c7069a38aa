/*
 * Immutable flat record of one video's ids, file names, rating, release date, artwork paths,
 * collection fields and two boolean flags.
 */
package com.pelnolor.afusekt.bean

data class MovieAllData(
    val id : Int,
    val videoId: String,
    val fileName : String,
    val sourceFiles : String,
    val voteAverage: Double,
    val releaseDate : String,
    val videoName : String,
    val posterPath: String,
    val backdropPath : String,
    val collectionId : String,
    val collectionPosterPath : String,
    val collectionName : String,
    val see : Boolean,
    val finish : Boolean
)
