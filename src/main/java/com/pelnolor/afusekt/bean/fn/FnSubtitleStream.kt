/*
 * Describes one subtitle stream; Gson fills each field from the JSON key of the same name.
 */
package com.pelnolor.afusekt.bean.fn

import com.google.gson.annotations.SerializedName

data class FnSubtitleStream(
    @SerializedName("Source") val source: String,
    val codec_name: String,
    val codec_type: String,
    val create_time: Long,
    val extra_file: Int,
    val file_size: Int,
    val forced: Int,
    val format: String,
    val guid: String,
    val index: Int,
    val is_bitmap: Int,
    val is_default: Int,
    val is_external: Int,
    val language: String,
    val media_guid: String,
    val source_id: String,
    val title: String,
    val trim_id: String,
    val update_time: Long
)
