/*
 * Holds a show's ids, title and year, with the year kept as a String.
 */
package com.pelnolor.afusekt.bean

data class TraktShow(
    val ids: Ids,
    val title: String,
    val year: String
)
