/*
 * Describes a collection that an item belongs to.
 */
package com.pelnolor.afusekt.bean

/**
 * Both image paths may be null; id and name default to empty strings.
 */
data class BelongsToCollection(
    val backdrop_path: String?,
    val id: String = "",
    val name: String = "",
    val poster_path: String?
)
