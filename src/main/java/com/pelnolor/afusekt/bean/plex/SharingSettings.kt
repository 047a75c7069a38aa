/*
 * Holds sharing permissions as flags and per-media filter values; allowTuners is an Int rather
 * than a flag, and two filters are typed Any.
 */
package com.pelnolor.afusekt.bean.plex

data class SharingSettings(
    val allowCameraUpload: Boolean,
    val allowChannels: Boolean,
    val allowSubtitleAdmin: Boolean,
    val allowSync: Boolean,
    val allowTuners: Int,
    val filterAll: Any,
    val filterMovies: String,
    val filterMusic: String,
    val filterPhotos: Any,
    val filterTelevision: String
)
