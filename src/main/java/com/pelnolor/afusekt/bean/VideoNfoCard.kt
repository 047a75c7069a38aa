/*
 * Groups a named card with its ordered list of key-value entries.
 */
package com.pelnolor.afusekt.bean

data class VideoNfoCard(
    val name: String,
    val nfos: List<KeyValue>,
)
