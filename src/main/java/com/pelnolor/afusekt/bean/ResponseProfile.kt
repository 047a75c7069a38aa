package com.pelnolor.afusekt.bean

/**
 * Container, MimeType and Type are all required, with no defaults.
 */
data class ResponseProfile(
    val Container: String,
    val MimeType: String,
    val Type: String
)
