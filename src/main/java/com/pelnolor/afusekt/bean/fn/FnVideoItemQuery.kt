package com.pelnolor.afusekt.bean.fn

/**
 * 视频项查询结果
 * @param code 状态码
 * @param data 视频项列表
 * @param msg 状态信息
 */
data class FnVideoItemQuery(
    val code: Int,
    val data: List<FnVideoItemItem>,
    val msg: String
)
