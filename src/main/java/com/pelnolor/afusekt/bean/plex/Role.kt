/*
 * Holds one role entry with its id, tag, role text, filter and thumbnail.
 */
package com.pelnolor.afusekt.bean.plex

data class Role(
    val filter: String,
    val id: Int,
    val role: String,
    val tag: String,
    val tagKey: String,
    val thumb: String
)
