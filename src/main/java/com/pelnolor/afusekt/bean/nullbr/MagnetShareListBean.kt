/*
 * Groups a media item's magnet entries; the list may be null, so readers must check it.
 */
package com.pelnolor.afusekt.bean.nullbr

data class MagnetShareListBean(
    val id: Int,
    val magnet: List<Magnet>?,
    val media_type: String,
)
