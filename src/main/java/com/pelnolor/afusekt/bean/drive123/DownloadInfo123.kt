/*
 * Response envelope pairing a status code and message with the download details.
 */
package com.pelnolor.afusekt.bean.drive123

data class DownloadInfo123(
    val code: Int,
    val `data`: DownloadInfo123Data,
    val message: String
)
