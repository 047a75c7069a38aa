/*
 * Describes one stored file of a Plex media version; size is a Long so byte counts beyond Int
 * range fit.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlexDetailPart(
    @SerializedName("Stream") val stream: List<PlexDetailStream>?,
    val container: String,
    val duration: Int,
    val file: String,
    val id: String,
    val key: String,
    val size: Long,
    val videoProfile: String
):Serializable
