/*
 * Pairs a nullable cast list with a non-null crew list.
 */
package com.pelnolor.afusekt.bean

data class Casts(
    val cast: List<Cast>?,
    val crew: List<Crew>
)
