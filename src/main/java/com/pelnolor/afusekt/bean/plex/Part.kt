/*
 * Media part as read by Gson, with its streams taken from the capitalised "Stream" JSON key.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class Part(
    @SerializedName("Stream") val stream: List<Stream>,
    val audioProfile: String,
    val container: String,
    val duration: Int,
    val file: String,
    val has64bitOffsets: Boolean,
    val id: Int,
    val key: String,
    val optimizedForStreaming: Boolean,
    val size: Long,
    val videoProfile: String
)
