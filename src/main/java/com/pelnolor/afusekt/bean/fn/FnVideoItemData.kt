/*
 * Pairs an optional item list with a separate integer total.
 */
package com.pelnolor.afusekt.bean.fn

data class FnVideoItemData(
    val list: List<FnVideoItemItem>?,
    val total: Int
)
