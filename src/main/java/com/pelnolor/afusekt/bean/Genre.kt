/*
 * Holds a genre as an Int id and name; equality compares both fields.
 */
package com.pelnolor.afusekt.bean

data class Genre(
    val id: Int,
    val name: String
)
