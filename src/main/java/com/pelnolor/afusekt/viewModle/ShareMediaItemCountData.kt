/*
 * Pairs a page number with a count value and has no logic.
 */
package com.pelnolor.afusekt.viewModle

data class ShareMediaItemCountData(
    val page:Int,val value:Int
)
