/*
 * Immutable record joining an Ids value with a title and integer year.
 */
package com.pelnolor.afusekt.bean

data class Movie(
    val ids: Ids,
    val title: String,
    val year: Int
)
