/*
 * Gson reads Codec and Type through SerializedName; Conditions uses its field name.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class CodecProfile(
    @SerializedName("Codec") val codec: String,
    val Conditions: List<Condition>,
    @SerializedName("Type") val type: String
)
