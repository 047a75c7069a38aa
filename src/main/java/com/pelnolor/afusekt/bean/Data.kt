/*
 * Holds one listing result; content may be null, so callers must check it before use.
 */
package com.pelnolor.afusekt.bean

data class Data(
    val content: List<Content>?,
    val header: String,
    val provider: String,
    val readme: String,
    val total: Int,
    val write: Boolean
)
