package com.pelnolor.afusekt.bean

/**
 * id is a String, so compare company ids as text, not numbers.
 */
data class ProductionCompany(
    val id: String,
    val name: String
)
