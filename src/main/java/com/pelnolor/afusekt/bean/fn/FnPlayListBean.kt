package com.pelnolor.afusekt.bean.fn

data class FnPlayListBean(
    val code: Int,
    val data: List<FnPlayListBeanData>,
    val msg: String
)
