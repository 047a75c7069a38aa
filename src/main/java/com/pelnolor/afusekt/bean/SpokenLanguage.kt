/*
 * Holds a language's English name, ISO 639-1 code and name, with properties kept in snake_case.
 */
package com.pelnolor.afusekt.bean

data class SpokenLanguage(
    val english_name: String,
    val iso_639_1: String,
    val name: String
)
