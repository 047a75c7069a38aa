/*
 * Pairs a media id with a Long date and a TV flag.
 */
package com.pelnolor.afusekt.bean

data class OtherVideo (
    val id: Int,
    val date: Long,
    val isTv: Boolean
)
