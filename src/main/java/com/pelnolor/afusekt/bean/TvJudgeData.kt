/*
 * Carries a video file's name, path and tmdbId, with size and the other fields defaulting to zero
 * or empty.
 */
package com.pelnolor.afusekt.bean

data class TvJudgeData(
    val fileName: String,
    val videoPath: String,
    val tmdbId: String,
    val size: Long = 0,
    val pick_code: String = "",
    val parent_id: String = "",
    val lastParentPath: String = ""
)
