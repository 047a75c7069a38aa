/*
 * Describes one field by its key, title, type and subtype strings.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexField(
    val key: String,
    val subType: String,
    val title: String,
    val type: String
)
