package com.pelnolor.afusekt.bean.drive123

/**
 * All properties are non-nullable with no defaults, so each must be supplied. Size is a Long, so
 * it holds values beyond the Int range. Equality compares every field, not just FileId.
 */
data class Drive123FileInfo (
    val AbnormalAlert: Int,
    val AbsPath: String,
    val BusinessType: Int,
    val Category: Int,
    val ContentType: String,
    val CreateAt: String,
    val DirectLink: Int,
    val DirectTranscodeStatus: Int,
    val DownloadUrl: String,
    val EnableAppeal: Int,
    val Etag: String,
    val FileId: String,
    val FileName: String,
    val Hidden: Boolean,
    val HighLight: String,
    val IsLock: Boolean,
    val Operable: Boolean,
    val ParentFileId: String,
    val ParentName: String,
    val PinYin: String,
    val PreviewType: Int,
    val PunishFlag: Int,
    val RefuseReason: Int,
    val S3KeyFlag: String,
    val Size: Long,
    val StarredStatus: Int,
    val Status: Int,
    val StorageNode: String,
    val Thumbnail: String,
    val ToolTip: String,
    val Trashed: Boolean,
    val TrashedAt: String,
    val TrashedExpire: String,
    val Type: Int,
    val UpdateAt: String,

    )
