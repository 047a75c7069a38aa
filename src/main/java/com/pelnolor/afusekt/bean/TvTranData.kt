/*
 * Immutable record of twenty-three non-null fields mixing strings, a Double voteAverage, Long
 * values and Boolean flags.
 */
package com.pelnolor.afusekt.bean

/**
 * All properties are val, so changing progress or a flag requires copy().
 */
data class TvTranData(
    val id:Int,
    val sourceFiles:String,
    val firstAirDate:String,
    val sourceType:String,
    val sourceId:String,
    val posterPath:String,
    val backdropPath:String,
    val tvID:String,
    val tvName:String,
    val genreIds:String,
    val voteAverage:Double,
    val tvEpisodeName:String,
    val collection:Boolean,
    val progress: Long,
    val progressTotal: Long,
    val path:String,
    val show: Boolean,
    val date: Long,
    val see:Boolean,
    val finish: Boolean,
    val pickCode:String,
    val parentId:String,
    val lastParentPath:String
    )
