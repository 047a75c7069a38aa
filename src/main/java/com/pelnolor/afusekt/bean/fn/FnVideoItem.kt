/*
 * Wraps one FnVideoItemData payload with a response status code and message.
 */
package com.pelnolor.afusekt.bean.fn

data class FnVideoItem(
    val code: Int,
    val data: FnVideoItemData,
    val msg: String
)
