package com.pelnolor.afusekt.bean.fn

/**
 * 演员
 * @param also_know_as 也被称为
 * @param biography 简介
 * @param department 部门
 * @param douban_id 豆瓣id
 * @param gender 性别
 * @param imdb_id imdbid
 * @param item_guid 条目guid
 * @param job 工作
 * @param known_for_department 知名部门
 * @param lan 语言
 * @param name 名字
 * @param order 序数
 * @param original_name 原名
 * @param person_guid 演员guid
 * @param profile_path 配置路径
 * @param role 角色
 * @param tmdb_id tmdb的id
 * @param trim_id trimID
 */
data class FnActor(
    val also_know_as: String,
    val biography: String,
    val department: String,
    val douban_id: Int,
    val gender: Int,
    val imdb_id: String,
    val item_guid: String,
    val job: String,
    val known_for_department: String,
    val lan: String,
    val name: String,
    val order: Int,
    val original_name: String,
    val person_guid: String,
    val profile_path: String?,
    val role: String,
    val tmdb_id: Int,
    val trim_id: String
)
