package com.pelnolor.afusekt.bean.drive115

/**
 * @param file_name 文件名称
 * @param file_size 文件大小，以字节为单位
 * @param pick_code 提取码
 * @param sha1 文件的 sha1
 * @param url 文件的播放地址
 */
data class FileData(
    val file_name: String,
    val file_size: Long,
    val pick_code: String,
    val sha1: String,
    val url: UrlData,
)
