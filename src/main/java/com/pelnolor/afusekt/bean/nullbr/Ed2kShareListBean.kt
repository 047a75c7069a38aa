/*
 * Groups a media item's ed2k entries; the list may be null, so readers must check it.
 */
package com.pelnolor.afusekt.bean.nullbr

data class Ed2kShareListBean(
    val ed2k: List<Ed2k>?,
    val id: Int,
    val media_type: String
)
