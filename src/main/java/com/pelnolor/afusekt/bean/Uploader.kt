/*
 * Describes an uploader by name and rank as text, plus a numeric uploader identifier.
 */
package com.pelnolor.afusekt.bean

data class Uploader(
    val name: String,
    val rank: String,
    val uploader_id: Int
)
