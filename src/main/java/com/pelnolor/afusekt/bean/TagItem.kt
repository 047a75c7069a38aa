package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * One Emby tag of an item.
 */
data class TagItem(
    @SerializedName("Name") val name: String,
    @SerializedName("Id") val id: String
)
