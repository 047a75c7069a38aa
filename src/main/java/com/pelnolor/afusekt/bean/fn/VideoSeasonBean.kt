/*
 * Response wrapper carrying a code, a msg and a list of FnSeasonData.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoSeasonBean(
    val code: Int,
    val data: List<FnSeasonData>,
    val msg: String
)
