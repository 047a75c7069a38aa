/*
 * Same code and msg envelope, carrying a single FnDetailData object as data.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoDetailBean(
    val code: Int,
    val data: FnDetailData,
    val msg: String
)
