/*
 * Immutable record of a fractional duration plus integer height and width.
 */
package com.pelnolor.afusekt.bean

data class Meta(
    val duration : Double,
    val height : Int,
    val width : Int
)
