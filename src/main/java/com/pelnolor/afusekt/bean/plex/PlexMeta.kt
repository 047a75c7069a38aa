package com.pelnolor.afusekt.bean.plex

/**
 * Both lists are non-nullable; an empty list means no entries.
 */
data class PlexMeta (
    val FieldType: List<PLexFieldType>,
    val Type: List<PlexType>
)
