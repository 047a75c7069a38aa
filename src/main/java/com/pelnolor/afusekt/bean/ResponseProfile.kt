/*
 * Gson maps the capitalized Container, MimeType and Type JSON keys onto camel-case properties, all
 * non-null strings.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class ResponseProfile(
    @SerializedName("Container") val container: String,
    @SerializedName("MimeType") val mimeType: String,
    @SerializedName("Type") val type: String
)
