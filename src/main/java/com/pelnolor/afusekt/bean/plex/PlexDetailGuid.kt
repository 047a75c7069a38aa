/*
 * Wraps a single string id and holds no other data.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailGuid(
    val id: String
)
