/*
 * Gson-mapped holder for the "Primary" image tag, which may be null.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyTvEpImageTags(
    @SerializedName("Primary") var primary: String?
)
