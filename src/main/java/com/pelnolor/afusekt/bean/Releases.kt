/*
 * Wraps a list of Country values held under the countries property.
 */
package com.pelnolor.afusekt.bean

data class Releases(
    val countries: List<Country>
)
