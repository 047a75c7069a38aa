package com.pelnolor.afusekt.bean

/**
 * One actor entry of the actor JSON stored with a video.
 */
data class Actor(
    val id: String,
    val name: String,
    val avatar: String
)
