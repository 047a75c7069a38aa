/*
 * Holds a download-link reply: a nullable fileDownloadUrl plus result code and message.
 */
package com.pelnolor.afusekt.bean.drive189

data class Drive189DownloadUrl(
    val fileDownloadUrl: String?,
    val res_code: Int,
    val res_message: String
)
