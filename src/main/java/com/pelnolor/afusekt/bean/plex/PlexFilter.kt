/*
 * Describes one filter: key, title, types, filter string and advanced flag.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexFilter(
    val advanced: Boolean,
    val filter: String,
    val filterType: String,
    val key: String,
    val title: String,
    val type: String
)
