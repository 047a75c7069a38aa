/*
 * Gson reads the trailer address from the capitalized "Url" JSON key into url.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class RemoteTrailer(
    @SerializedName("Url") val url: String
)
