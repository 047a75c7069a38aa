/*
 * Groups cast and crew lists; both are non-null, so credits with no people need empty lists.
 */
package com.pelnolor.afusekt.bean

data class Credits(
    val cast: List<Cast>,
    val crew: List<Crew>
)
