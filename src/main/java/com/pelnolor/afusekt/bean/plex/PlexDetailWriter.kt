/*
 * Has the same five non-null string fields as PlexDetailProducer, declared as a separate type.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailWriter(
    val filter: String,
    val id: String,
    val tag: String,
    val tagKey: String,
    val thumb: String
)
