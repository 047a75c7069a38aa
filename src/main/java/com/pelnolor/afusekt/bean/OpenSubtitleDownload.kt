/*
 * Carries a file name, link, message, two request counts and two reset-time strings.
 */
package com.pelnolor.afusekt.bean

data class OpenSubtitleDownload(
    val file_name: String,
    val link: String,
    val message: String,
    val remaining: Int,
    val requests: Int,
    val reset_time: String,
    val reset_time_utc: String
)
