package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * Data class equality covers every field, including the Metadata list, so two containers are equal
 * only when all child items also match.
 */
data class PlexBeanSeasonMediaContainer(
    //一季下面的媒体数据
    @SerializedName("Metadata") val metadata: List<PlexBeanChildMetadata>,
    //允许同步
    val allowSync: Boolean,
    //背景图
    val art: String,
    //标识符
    val identifier: String,
    //key
    val key: String,
    //库章节ID
    val librarySectionID: String,
    //库章节标题
    val librarySectionTitle: String,
    //库章节UUID
    val librarySectionUUID: String,
    //媒体标签前缀
    val mediaTagPrefix: String,
    //媒体标签版本
    val mediaTagVersion: Int,
    //祖父级名字
    val grandparentTitle: String,
    //不缓存
    val nocache: Boolean,
    //偏移量
    val offset: Int,
    //父级索引
    val parentIndex: Int,
    //父级名字
    val parentTitle: String,
    //父级年份
    val parentYear: Int,
    //集数
    val size: Int,
    //简介
    val summary: String,
    //封面图
    val thumb: String,
    //标题1
    val title1: String,
    //标题2
    val title2: String,
    //总集数
    val totalSize: Int,
    //类型
    val viewGroup: String
)
