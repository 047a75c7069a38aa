/*
 * Immutable wrapper around one content string; equality compares only that string.
 */
package com.pelnolor.afusekt.bean

data class MessageContent(
    val content: String
)
