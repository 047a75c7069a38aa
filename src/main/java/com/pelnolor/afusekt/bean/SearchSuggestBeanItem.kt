package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * One Emby/Jellyfin search suggestion. domain, userId, token, sourceType and sourceId are set by
 * the app after parsing, from the source the suggestion came from.
 */
data class SearchSuggestBeanItem(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: String,
    var domain: String?,
    var userId: String?,
    var token: String?,
    var sourceType: String?,
    var sourceId: String?
)
