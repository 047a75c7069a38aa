/*
 * Gson fills format and method from the JSON keys Format and Method, as the SerializedName
 * annotations map them.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class SubtitleProfile(
    @SerializedName("Format") val format: String,
    @SerializedName("Method") val method: String
)
