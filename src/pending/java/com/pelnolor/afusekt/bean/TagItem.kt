package com.pelnolor.afusekt.bean

/**
 * One Emby tag of an item.
 */
data class TagItem(
    val Name: String,
    val Id: String
)
