package com.pelnolor.afusekt.bean

/**
 * One Emby/Jellyfin search suggestion.
 */
data class SearchSuggestBeanItem(
    val Id: String,
    val Name: String,
    val Type: String,
    val ServerId: String?,
    val ProductionYear: Int?
)
