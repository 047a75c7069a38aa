/*
 * Movie identity made of ids, a title and a year kept as a String.
 */
package com.pelnolor.afusekt.bean

data class TraktMovie(
    val ids: Ids,
    val title: String,
    val year: String
)
