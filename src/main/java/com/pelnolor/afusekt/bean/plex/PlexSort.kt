/*
 * Describes one sort option with its key, title, active flag, and default and active direction
 * strings.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexSort(
    val active: Boolean,
    val activeDirection: String,
    val default: String,
    val defaultDirection: String,
    val descKey: String,
    val firstCharacterKey: String,
    val key: String,
    val title: String
)
