/*
 * Describes a library by id, key, title and type; videoList is a nullable var, so it can be set or
 * cleared after construction.
 */
package com.pelnolor.afusekt.bean.plex

import androidx.annotation.Keep

@Keep
data class PlexLibrary(
    val id: String,
    val key: String,
    val title: String,
    val type: String,
    var videoList: List<PlexMetadata>?
)
