/*
 * Holds one audio stream's metadata as immutable values, such as codec, channel layout, sample
 * rate, language and timestamps, linked to its media through media_guid.
 */
package com.pelnolor.afusekt.bean.fn

/**
 * Equality compares every field, so two copies of a stream that differ only in update_time are
 * unequal.
 */
data class FnAudioStream(
    val audio_type: String,
    val bits_per_raw_sample: String,
    val bps: Int,
    val channel_layout: String,
    val channels: Int,
    val codec_name: String,
    val codec_type: String,
    val create_time: Long,
    val duration: Int,
    val guid: String,
    val index: Int,
    val is_default: Int,
    val language: String,
    val media_guid: String,
    val profile: String,
    val sample_rate: String,
    val title: String,
    val update_time: Long
)
