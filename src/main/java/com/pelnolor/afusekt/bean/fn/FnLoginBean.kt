/*
 * Pairs a code and message with an FnLoginBeanData carrying the token.
 */
package com.pelnolor.afusekt.bean.fn

data class FnLoginBean(
    val code: Int,
    val data: FnLoginBeanData,
    val msg: String
)
