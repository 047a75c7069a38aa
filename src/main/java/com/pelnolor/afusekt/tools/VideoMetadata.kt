/*
 * Describes a video; only resolution and tmdbId may be null, season and episode are Ints.
 */
package com.pelnolor.afusekt.tools

data class VideoMetadata(
    val isTV: Boolean,
    val title: String,
    val year: String,
    val resolution: String?,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val tmdbId: String?
)
