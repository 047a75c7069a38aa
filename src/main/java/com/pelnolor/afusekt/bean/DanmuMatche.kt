/*
 * Match response with status flags and error fields; matches may be null.
 */
package com.pelnolor.afusekt.bean

data class DanmuMatche(
    val errorCode: Int,
    val errorMessage: String,
    val isMatched: Boolean,
    val matches: List<Matche>?,
    val success: Boolean
)
