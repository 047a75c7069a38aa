package com.pelnolor.afusekt.bean.fn

/**
 * 详情里面的数据
 * @param biography 简介
 * @param douban_id 豆瓣id
 * @param guid guid
 * @param imdbId imdbid
 * @param is_favorite 是否喜欢
 * @param name 名字
 * @param original_name 原名
 * @param profile 配置
 */
data class FnActorDetailData(
    val biography: String,
    val douban_id: Int,
    val guid: String,
    val imdbId: String,
    val is_favorite: Int,
    val name: String,
    val original_name: String,
    val profile: String
)
