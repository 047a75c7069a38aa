/*
 * Groups a category string, a list of live transcoding tasks and a Meta.
 */
package com.pelnolor.afusekt.bean

data class VideoPreviewPlayInfo(
    val category: String,
    val live_transcoding_task_list: List<LiveTranscodingTask>,
    val meta: Meta
)
