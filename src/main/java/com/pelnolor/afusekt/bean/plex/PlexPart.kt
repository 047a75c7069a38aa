/*
 * Gson-deserialized Plex media part describing one file with its container, audio and video
 * profiles, duration, size and streaming flags.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexPart (
    val audioProfile: String,
    val container: String,
    val duration: Int,
    val file: String,
    val has64bitOffsets: Boolean,
    val hasThumbnail: String,
    val id: Int,
    val key: String,
    val optimizedForStreaming: Boolean,
    val size: Long,
    val videoProfile: String
)
