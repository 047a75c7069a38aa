/*
 * Holds a response: integer code, untyped data payload and a message.
 */
package com.pelnolor.afusekt.bean

data class Code200(
    val code: Int,
    val data: Any,
    val message: String
)
