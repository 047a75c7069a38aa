package com.pelnolor.afusekt.bean.plex

//章节数据
data class PlexDetailChapter(
    val endTimeOffset: Int,//结束时间？
    val filter: String,
    val id: Int,//章节ID
    val index: Int,
    val startTimeOffset: Int,//开始时间？
    val tag: String,//章节名称
    val thumb: String
)
