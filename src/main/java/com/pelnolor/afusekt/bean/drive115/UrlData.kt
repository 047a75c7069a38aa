/*
 * Carries a single url string.
 */
package com.pelnolor.afusekt.bean.drive115

/**
 * Two instances are equal when their url strings are equal.
 */
data class UrlData(
    val url: String
)
