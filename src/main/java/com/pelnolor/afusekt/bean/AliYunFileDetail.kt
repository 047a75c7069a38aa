package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * AliyunDrive file detail; an error answer carries only code and message.
 */
data class AliYunFileDetail(
    val code: String?,
    val message: String?,
    @SerializedName("drive_id") val driveId: String,
    val file_id: String,
    val parent_file_id: String,
    val name: String,
    val type: String?,
    val size: Long,
    val url: String?,
    val trashed: Boolean
)
