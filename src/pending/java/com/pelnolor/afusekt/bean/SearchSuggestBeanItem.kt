package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * One Emby/Jellyfin search suggestion.
 */
data class SearchSuggestBeanItem(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: String,
    @SerializedName("ServerId") val serverId: String?,
    @SerializedName("ProductionYear") val productionYear: Int?
)
