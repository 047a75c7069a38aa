/*
 * Immutable record of six fields, where only thumb may be null.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailRole(
    val filter: String,
    val id: String,
    val role: String,
    val tag: String,
    val tagKey: String,
    val thumb: String?
)
