package com.pelnolor.afusekt.bean

/**
 * One label/value row of a media info card.
 */
data class KeyValue(
    val name: String,
    val value: String?
)
