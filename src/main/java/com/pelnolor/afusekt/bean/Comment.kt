/*
 * Holds an id, two strings, and a mutable add flag that defaults to false.
 */
package com.pelnolor.afusekt.bean

data class Comment (
    val cid: Int,
    val m: String,
    val p: String,
    var add: Boolean = false
)
