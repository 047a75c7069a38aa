/*
 * Wraps a single MessageContent as one choice, with no other fields.
 */
package com.pelnolor.afusekt.bean

data class Choice(
    val message: MessageContent
)
