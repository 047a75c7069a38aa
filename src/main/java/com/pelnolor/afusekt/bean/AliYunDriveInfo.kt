/*
 * Holds user and drive ids; default_drive_id must be present, while backup_drive_id,
 * resource_drive_id and user_id may be null.
 */
package com.pelnolor.afusekt.bean

data class AliYunDriveInfo(
    val album_drive_id: Any,
    val avatar: String,
    val backup_drive_id: String?,
    val default_drive_id: String,
    val name: String,
    val nick_name: String,
    val resource_drive_id: String?,
    val user_id: String?,
    val user_name: String
)
