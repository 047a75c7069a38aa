/*
 * Gson deserializes these download details from JSON; SerializedName maps capitalized JSON keys
 * onto lowercase properties.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields use their own names as JSON keys, and Any fields take Gson's untyped form of
 * whatever value arrives.
 */
data class DownloadInfo123Data(
    val AccessKeyId: Any,
    val Bucket: String,
    @SerializedName("DownloadUrl") val downloadUrl: String,
    val EndPoint: String,
    val Expiration: Any,
    @SerializedName("FileId") val fileId: Int,
    @SerializedName("Info") val info: Any,
    @SerializedName("Key") val key: String,
    val Reuse: Boolean,
    val SecretAccessKey: Any,
    val SessionToken: Any,
    val SliceSize: String,
    val StorageNode: String,
    val UploadFileStatus: Int,
    val UploadId: String
)
