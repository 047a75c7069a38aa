/*
 * Immutable value holding a network's id, logo path, name and origin country.
 */
package com.pelnolor.afusekt.bean

data class Network(
    val id: Int,
    val logo_path: String,
    val name: String,
    val origin_country: String
)
