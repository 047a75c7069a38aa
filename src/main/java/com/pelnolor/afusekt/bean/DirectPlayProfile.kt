package com.pelnolor.afusekt.bean

/**
 * All four fields are non-null plain strings, none validated here.
 */
data class DirectPlayProfile(
    val AudioCodec: String,
    val Container: String,
    val Type: String,
    val VideoCodec: String
)
