/*
 * Describes one playable stream: its url, videoKbps, and its own code and message.
 */
package com.pelnolor.afusekt.bean.drive189

data class Drive189VideoPlayUrlNormal(
    val code: Int,
    val message: String,
    val url: String,
    val videoKbps: Int
)
