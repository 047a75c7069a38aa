package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * All three tags are non-null, unlike the nullable episode Primary tag.
 */
data class EmbyTvImageTags(
    @SerializedName("Banner") val banner: String,
    @SerializedName("Logo") val logo: String,
    @SerializedName("Primary") val primary: String
)
