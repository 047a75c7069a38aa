/*
 * Holds a drive and file id, an untyped play cursor and its VideoPreviewPlayInfo.
 */
package com.pelnolor.afusekt.bean

data class AliYunPlayBackInfo(
    val drive_id: String,
    val file_id: String,
    val play_cursor: Any,
    val video_preview_play_info: VideoPreviewPlayInfo
)
