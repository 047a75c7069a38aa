/*
 * Groups nullable KeyValue fields for audio codec, channels, rate, language and depth.
 */
package com.pelnolor.afusekt.bean

data class AudioMetadata(
    val codec: KeyValue?,
    val channelCount: KeyValue?,
    val sampleRate: KeyValue?,
    val language: KeyValue?,
    val bitDepth: KeyValue?
)
