package com.pelnolor.afusekt.bean

/**
 * Primary may be null and can be reassigned, but Logo is required.
 */
data class EmbyMovieImageTags(
    val Logo: String,
    var Primary: String?
){
    override fun toString(): String {
        return "EmbyMovieImageTags(Logo=$Logo, Primary=$Primary)"
    }
}
