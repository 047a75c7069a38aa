/*
 * Holds one on-deck video item's metadata, filled from JSON by Gson through the field names and
 * the few @SerializedName overrides below.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexVideoDetailOnDeckMetadata(
    val Extras: com.pelnolor.afusekt.bean.plex.Extras,
    val Guid: List<com.pelnolor.afusekt.bean.plex.Guid>,
    @SerializedName("Image") val image: List<com.pelnolor.afusekt.bean.plex.Image>,
    @SerializedName("Media") val media: List<com.pelnolor.afusekt.bean.plex.Media>,
    @SerializedName("Role") val role: List<com.pelnolor.afusekt.bean.plex.Role>,
    val UltraBlurColors: com.pelnolor.afusekt.bean.plex.UltraBlurColors,
    val addedAt: Int,
    val art: String,
    val duration: Int,
    val grandparentArt: String,
    val grandparentGuid: String,
    val grandparentKey: String,
    val grandparentRatingKey: String,
    val grandparentSlug: String,
    val grandparentThumb: String,
    val grandparentTitle: String,
    val guid: String,
    val index: Int,
    val key: String,
    val librarySectionID: String,
    val librarySectionKey: String,
    val librarySectionTitle: String,
    val originalTitle: String,
    val originallyAvailableAt: String,
    val parentGuid: String,
    val parentIndex: Int,
    val parentKey: String,
    val parentRatingKey: String,
    val parentThumb: String,
    val parentTitle: String,
    val ratingKey: String,
    val summary: String,
    val thumb: String,
    val title: String,
    val type: String,
    val updatedAt: Int,
    val year: Int
)
