/*
 * Data record for one video; equality compares all four fields.
 */
package com.pelnolor.afusekt.bean

/**
 * Only path can be reassigned after construction.
 */
data class VideoCheckData (
    val id:Int,
    val sourceFiles:String,
    var path:String,//本地文件地址
    val isTv:Boolean//是否是电视
)
