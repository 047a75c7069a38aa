/*
 * Holds three required values: an integer cd_number and two strings, file_id and file_name.
 */
package com.pelnolor.afusekt.bean

data class SubtitleFile(
    val cd_number: Int,
    val file_id: String,
    val file_name: String,
)
