/*
 * Immutable data holder pairing a role string with its content text.
 */
package com.pelnolor.afusekt.bean

data class Message(
    val role: String,
    val content: String
)
