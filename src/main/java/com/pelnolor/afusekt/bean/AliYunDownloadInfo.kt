/*
 * Holds file download details: id, content hash, size and expiration; url may be null, and
 * streamsUrl has no fixed type.
 */
package com.pelnolor.afusekt.bean

data class AliYunDownloadInfo(
    val content_hash: String,
    val content_hash_name: String,
    val expiration: String,
    val file_id: String,
    val method: String,
    val size: Long,
    val streamsUrl: Any,
    val url: String?
)
