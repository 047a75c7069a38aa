/*
 * Genre entry that pairs a string id and tag with a filter.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailGenre(
    val filter: String,
    val id: String,//风格ID
    val tag: String//风格名称
)
