package com.pelnolor.afusekt.bean.drive115

/**
 * @param count 文件中包含文件的个数
 * @param file_category 文件类型（0 为文件夹，1 为文件）
 * @param file_id 文件的 id
 * @param file_name 文件名称
 * @param folder_count 文件中包含文件夹的个数
 * @param is_mark 是否标记星标，1 为标记，0 为未标记
 * @param open_time 打开文件/文件夹的时间
 * @param paths 文件的路径信息，
 * @param pick_code 提取码
 * @param play_long 文件的播放时长，以秒为单位
 * @param ptime 上传文件的时间
 * @param sha1 文件的 sha1
 * @param show_play_long 视频时长是否显示，1 为显示
 * @param size 文件大小
 * @param utime 文件的最后修改时间
 */
data class FileStatusFile(
    val count: Int,
    val file_category: String,
    val file_id: String,
    val file_name: String,
    val folder_count: Int,
    val is_mark: String,
    val open_time: Int,
    val paths: List<Path>,
    val pick_code: String,
    val play_long: Int,
    val ptime: String,
    val sha1: String,
    val show_play_long: Int,
    val size: String,
    val utime: String,
)
