/*
 * Describes one release entry: certification, descriptors, ISO 639-1 language code, note, date
 * string and numeric type.
 */
package com.pelnolor.afusekt.bean

data class ReleaseDate(
    val certification: String,
    val descriptors: List<Any>,
    val iso_639_1: String,
    val note: String,
    val release_date: String,
    val type: Int
)
