/*
 * Pairs an anime and an episode by ids and titles, plus shift and type fields.
 */
package com.pelnolor.afusekt.bean

data class Matche(
    val animeId: Int,
    val animeTitle: String,
    val episodeId: String,
    val episodeTitle: String,
    val shift: Int,
    val type: String,
    val typeDescription: String
)
