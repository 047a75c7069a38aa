/*
 * Per-id playback position, given as progress out of progressTotal, together with the player used.
 */
package com.pelnolor.afusekt.bean

data class PlayHistoryPlayer(
    val id:String,
    val progressTotal: Int,
    val progress: Int,
    val player: String
)
