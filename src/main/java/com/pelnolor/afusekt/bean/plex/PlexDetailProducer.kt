/*
 * Immutable record of five non-null strings, compared field by field.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailProducer(
    val filter: String,
    val id: String,
    val tag: String,
    val tagKey: String,
    val thumb: String
)
