package com.pelnolor.afusekt.bean

/**
 * Holds one required Url string; no format check is made here.
 */
data class RemoteTrailer(
    val Url: String
)
