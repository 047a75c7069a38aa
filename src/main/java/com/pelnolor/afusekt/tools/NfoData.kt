package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.Casts

/**
 * 解析的nfo结构
 */
data class NfoData(
    val title: String?,
    val num: String?,
    val year: String?,
    val plot: String?,
    val runtime: String?,
    val rating: String?,
    val poster: String?,
    val cover: String?,
    val studio: String?,
    val actors: Casts,
    val genres: ArrayList<String>,
)
