/*
 * Wraps a list of Result entries, each pairing a country code with its ReleaseDate values.
 */
package com.pelnolor.afusekt.bean

data class ReleaseDates(
    val results: List<Result>
)
