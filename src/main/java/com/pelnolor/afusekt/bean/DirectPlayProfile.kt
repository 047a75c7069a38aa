/*
 * Gson maps the PascalCase keys AudioCodec, Container, Type and VideoCodec onto these camelCase
 * properties through SerializedName.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class DirectPlayProfile(
    @SerializedName("AudioCodec") val audioCodec: String,
    @SerializedName("Container") val container: String,
    @SerializedName("Type") val type: String,
    @SerializedName("VideoCodec") val videoCodec: String
)
