/*
 * Per-item watch state keyed by ratingKey; only watchlistedAt may be null.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexFavoriteBeanMediaContainerUserState(
    val ratingKey: String,
    val type: String,
    val viewCount: Int,
    val viewOffset: Int,
    val watchlistedAt: Int?
)
