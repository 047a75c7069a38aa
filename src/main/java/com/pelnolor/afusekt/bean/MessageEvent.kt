/*
 * Immutable event record of a type and code, with value optional and defaulting to an empty
 * string.
 */
package com.pelnolor.afusekt.bean

data class MessageEvent(
    val type: String,
    val code: Int,
    val value: String = ""
)
