/*
 * Carries the properties of one video stream as an immutable value with no behavior.
 */
package com.pelnolor.afusekt.bean.fn

/**
 * No parameter has a default or is nullable, so each must be supplied; frame rates, aspect ratio
 * and level stay strings, sizes are Int, and times are Long.
 */
data class FnVideoStreamX(
    val avg_frame_rate: String,
    val bit_depth: Int,
    val bits_per_raw_sample: String,
    val bps: Int,
    val codec_name: String,
    val codec_type: String,
    val coded_height: Int,
    val coded_width: Int,
    val color_primaries: String,
    val color_range: String,
    val color_range_type: String,
    val color_space: String,
    val color_transfer: String,
    val create_time: Long,
    val display_aspect_ratio: String,
    val duration: Long,
    val dv_profile: Int,
    val guid: String,
    val height: Int,
    val index: Int,
    val level: String,
    val media_guid: String,
    val pix_fmt: String,
    val profile: String,
    val progressive: Int,
    val r_frame_rate: String,
    val refs: Int,
    val resolution_type: String,
    val title: String,
    val update_time: Long,
    val width: Int,
    val wrapper: String
)
