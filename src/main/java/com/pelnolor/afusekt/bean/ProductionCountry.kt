package com.pelnolor.afusekt.bean

/**
 * Both fields are non-nullable; nothing here checks the code's format.
 */
data class ProductionCountry(
    val iso_3166_1: String,
    val name: String
)
