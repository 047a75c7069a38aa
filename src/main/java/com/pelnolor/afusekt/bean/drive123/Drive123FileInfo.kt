/*
 * Holds one file entry as Gson reads it from JSON, one property per key. Properties marked with
 * @SerializedName take that key under a lowercase Kotlin name. The rest keep the key's capitalized
 * spelling as their own name, because Gson matches unannotated fields by field name.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

/**
 * Because of that split, callers read size, fileName and downloadUrl, but AbsPath, CreateAt or
 * Hidden exactly as spelled in the JSON.
 */
data class Drive123FileInfo (
    val AbnormalAlert: Int,
    val AbsPath: String,
    val BusinessType: Int,
    @SerializedName("Category") val category: Int,
    @SerializedName("ContentType") val contentType: String,
    val CreateAt: String,
    val DirectLink: Int,
    val DirectTranscodeStatus: Int,
    @SerializedName("DownloadUrl") val downloadUrl: String,
    val EnableAppeal: Int,
    @SerializedName("Etag") val etag: String,
    @SerializedName("FileId") val fileId: String,
    @SerializedName("FileName") val fileName: String,
    val Hidden: Boolean,
    val HighLight: String,
    val IsLock: Boolean,
    val Operable: Boolean,
    @SerializedName("ParentFileId") val parentFileId: String,
    @SerializedName("ParentName") val parentName: String,
    val PinYin: String,
    val PreviewType: Int,
    val PunishFlag: Int,
    val RefuseReason: Int,
    @SerializedName("S3KeyFlag") val s3KeyFlag: String,
    @SerializedName("Size") val size: Long,
    val StarredStatus: Int,
    @SerializedName("Status") val status: Int,
    val StorageNode: String,
    @SerializedName("Thumbnail") val thumbnail: String,
    val ToolTip: String,
    @SerializedName("Trashed") val trashed: Boolean,
    val TrashedAt: String,
    val TrashedExpire: String,
    @SerializedName("Type") val type: Int,
    val UpdateAt: String,

    )
