package com.pelnolor.afusekt.bean

/**
 * Unlike TvAllMiniData, there is no numeric id here; tvID is the only identifier.
 */
data class TvCheckData(
    val tvID:String, //电视ID
    val tvName:String, //电视名称
    val genreIds:String, //题材列表
    val posterPath:String, //海报图片
    val backdropPath:String, //背景图片
    val firstAirDate:String, //上映日期
    val voteAverage:Double, //评分
    val overview:String //简介
)
