/*
 * Carries a response's numeric code, Boolean result and message text.
 */
package com.pelnolor.afusekt.bean.fn

data class FnStatus(
    val code: Int,
    val data: Boolean,
    val msg: String
)
