/*
 * Immutable record pairing a source name with a boolean refresh outcome.
 */
package com.pelnolor.afusekt.bean

data class VideoSourceRefreshStatus(
    val name: String,
    val status: Boolean,
    val refreshType: String,
    val videoSourceType: String)
