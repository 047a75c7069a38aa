/*
 * Holds one selectable season: its number, its tvID and display text.
 */
package com.pelnolor.afusekt.bean

data class SeasonSelectBean(
    val season: Int,
    val tvID: String,
    val text: String
)
