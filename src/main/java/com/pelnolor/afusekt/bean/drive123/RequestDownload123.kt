/*
 * Bundles drive, file, etag, size and type fields into one immutable value.
 */
package com.pelnolor.afusekt.bean.drive123

data class RequestDownload123(
    val driveId: Int,
    val etag: String,
    val fileId: String,
    val fileName: String,
    val s3keyFlag: String,
    val size: Long,
    val type: Int
)
