package com.pelnolor.afusekt.bean

//阿里云盘用户信息
data class AliyunUserInfo(
    val album_drive_id: Any,
    val avatar: String,
    val backup_drive_id: String,
    val default_drive_id: String,
    val name: String,
    val nick_name: String,
    val resource_drive_id: String,
    val user_id: String,
    val user_name: String
)
