/*
 * Gson fills primary from the JSON key "Primary" of an image-tags object.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyTvSeasonImageTags(
    @SerializedName("Primary") val primary: String
)
