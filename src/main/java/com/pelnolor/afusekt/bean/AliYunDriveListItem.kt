package com.pelnolor.afusekt.bean

/**
 * One file or folder (type "file"/"folder") of an AliyunDrive listing. marker and folderId are
 * set by the app after parsing; parentName is never sent by the drive.
 */
data class AliYunDriveListItem(
    val drive_id: String,
    val file_id: String,
    val parent_file_id: String,
    val name: String,
    val type: String,
    val file_extension: String?,
    val size: Long,
    val updated_at: String?,
    val parentName: String?,
    var marker: String?,
    var folderId: String?
)
