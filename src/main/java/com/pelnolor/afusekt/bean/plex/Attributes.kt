/*
 * Wraps a single integer id for deserialized response data.
 */
package com.pelnolor.afusekt.bean.plex

data class Attributes(
    val id: Int
)
