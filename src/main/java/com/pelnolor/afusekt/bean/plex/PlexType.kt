package com.pelnolor.afusekt.bean.plex

/**
 * Field, Filter and Sort are non-null lists, though any may be empty.
 */
data class PlexType(
    val Field: List<PlexField>,
    val Filter: List<PlexFilter>,
    val Sort: List<PlexSort>,
    val active: Boolean,
    val key: String,
    val title: String,
    val type: String
)
