package com.pelnolor.afusekt.bean.drive123

/**
 * Property names must match the JSON keys as written, since none is renamed. Any fields accept any
 * JSON value.
 */
data class DownloadInfo123Data(
    val AccessKeyId: Any,
    val Bucket: String,
    val DownloadUrl: String,
    val EndPoint: String,
    val Expiration: Any,
    val FileId: Int,
    val Info: Any,
    val Key: String,
    val Reuse: Boolean,
    val SecretAccessKey: Any,
    val SessionToken: Any,
    val SliceSize: String,
    val StorageNode: String,
    val UploadFileStatus: Int,
    val UploadId: String
)
