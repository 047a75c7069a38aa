package com.pelnolor.afusekt.bean

/**
 * Data-class equality covers every field, so toggling see or changing unplayedItemCount alone
 * counts as changed content.
 */
data class TvAllMiniData(
    val id: Int,
    val tvID: String, //电视剧ID
    val fileName: String, //文件名
    val sourceFiles: String, //源文件位置
    val firstAirDate: String, //首次上映日期
    val backdropPath: String, //背景图片
    val posterPath: String, //海报图片
    val tvName: String, //电视剧名称
    val voteAverage: Double, //评分
    val see: Boolean, //是否已看
    val finish: Boolean, //是否完结
    val unplayedItemCount: Int //未观看集数
)
