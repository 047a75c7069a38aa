package com.pelnolor.afusekt.bean.fn

/**
 * 影视页面和搜索页面检索内容时的请求体
 */
data class QueryVideoBean(
    val ancestor_guid: String? = null,
    val exclude_grouped_video: Int? = null,
    val page: Int,
    val page_size: Int,
    val sort_column: String,
    val sort_type: String,
    val tags: Tags
)
