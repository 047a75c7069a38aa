package com.pelnolor.afusekt.bean

/**
 * Here Id is a String and the names are capitalized, so this type and Genre cannot stand in for
 * each other.
 */
data class GenreItem(
    val Id: String,
    val Name: String
)
