/*
 * Danmaku comment batch with a count; comments is nullable, api mutable and nullable.
 */
package com.pelnolor.afusekt.bean

data class DanmuContent(
    val comments: List<Comment>?,
    val count: Int,
    var api: String?
)
