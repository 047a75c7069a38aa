/*
 * Carries only a count of extras, kept in the size field.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailExtras(
    val size: Int
)
