/*
 * Pairs an episode's identifier, held as a String rather than a number, with its title.
 */
package com.pelnolor.afusekt.bean

data class DanDanEpisode(
    val episodeId: String,
    val episodeTitle: String
)
