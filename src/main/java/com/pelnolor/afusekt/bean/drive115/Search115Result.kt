/*
 * Wraps a search reply: status fields and a list of result items.
 */
package com.pelnolor.afusekt.bean.drive115

data class Search115Result(
    val code: Int,
    val data: List<Search115ResultData>,
    val message: String,
    val state: Boolean
)
