package com.pelnolor.afusekt.bean.fn

/**
 * @param list 列表
 * @param total 总数
 */
data class FnActorData(
    val list: List<FnActor>,
    val total: Int
)
