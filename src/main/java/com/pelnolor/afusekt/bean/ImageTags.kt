package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Emby/Jellyfin image tags of an item; a null tag means the item has no image of that kind.
 */
data class ImageTags(
    @SerializedName("Banner") val banner: String?,
    @SerializedName("Logo") val logo: String?,
    @SerializedName("Primary") var primary: String?
)
