package com.pelnolor.afusekt.bean

/**
 * descriptors is typed List<Any>, so elements need type checks before use.
 */
data class RatingsResult(
    val descriptors: List<Any>,
    val iso_3166_1: String,
    val rating: String
)
