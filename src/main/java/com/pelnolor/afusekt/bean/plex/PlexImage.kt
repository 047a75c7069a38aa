/*
 * Holds an image's alt text, type and url, each a non-null String.
 */
package com.pelnolor.afusekt.bean.plex

import androidx.annotation.Keep

@Keep
data class PlexImage (
    val alt: String,
    val type: String,
    val url: String
)
