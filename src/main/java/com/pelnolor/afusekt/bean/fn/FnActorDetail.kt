package com.pelnolor.afusekt.bean.fn

/**
 * 演员详情
 * @param code code
 * @param data data
 * @param msg msg
 */
data class FnActorDetail(
    val code: Int,
    val data: FnActorDetailData,
    val msg: String
)
