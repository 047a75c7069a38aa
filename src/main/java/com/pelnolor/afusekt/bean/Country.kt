/*
 * Holds one country's certification, content descriptors, release date and primary flag as
 * immutable values.
 */
package com.pelnolor.afusekt.bean

data class Country(
    val certification: String,
    val descriptors: List<String>,
    val iso_3166_1: String,
    val primary: Boolean,
    val release_date: String
)
