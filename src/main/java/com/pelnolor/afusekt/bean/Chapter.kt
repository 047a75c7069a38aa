/*
 * Maps one chapter entry from JSON with Gson, binding capitalized keys to Kotlin properties;
 * imageTag may be null.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class Chapter(
    @SerializedName("ChapterIndex") val chapterIndex: Int,
    @SerializedName("MarkerType") val markerType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ImageTag") val imageTag: String?,
    @SerializedName("StartPositionTicks") val startPositionTicks: Long
)
