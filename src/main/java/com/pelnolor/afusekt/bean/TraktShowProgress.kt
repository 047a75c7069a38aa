/*
 * Pairs a show and one of its episodes with a Float progress value.
 */
package com.pelnolor.afusekt.bean

data class TraktShowProgress(
    val episode: TraktEpisode,
    val progress: Float,
    val show: TraktShow
)
