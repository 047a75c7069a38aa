/*
 * Four String fields; likes is text, so numeric use needs parsing.
 */
package com.pelnolor.afusekt.bean

data class Tvbanner(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
