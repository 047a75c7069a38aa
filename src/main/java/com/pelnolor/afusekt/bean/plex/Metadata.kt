/*
 * Holds one metadata item from a Plex response as an immutable data class that Gson fills by
 * reflection, matching each JSON key to a property.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the capitalized JSON arrays Image, Media and Role to lowercase properties;
 * every other property, UltraBlurColors included, must match its JSON key exactly. Only
 * grandparentRatingKey, parentIndex, parentRatingKey and viewOffset are declared nullable.
 */
data class Metadata(
    @SerializedName("Image") val image: List<Image>,
    @SerializedName("Media") val media: List<Media>,
    @SerializedName("Role") val role: List<Role>,
    val UltraBlurColors: UltraBlurColors,
    val addedAt: Int,
    val art: String,
    val contentRating: String,
    val duration: Int,
    val grandparentArt: String,
    val grandparentGuid: String,
    val grandparentKey: String,
    val grandparentRatingKey: String?,
    val grandparentSlug: String,
    val grandparentThumb: String,
    val grandparentTitle: String,
    val guid: String,
    val includedAt: Int,
    val index: Int,
    val key: String,
    val lastViewedAt: Int,
    val librarySectionID: String,
    val librarySectionKey: String,
    val librarySectionTitle: String,
    val originalTitle: String,
    val originallyAvailableAt: String,
    val parentGuid: String,
    val parentIndex: Int?,
    val parentKey: String,
    val parentRatingKey: String?,
    val parentThumb: String,
    val parentTitle: String,
    val ratingKey: String,
    val studio: String,
    val thumb: String,
    val title: String,
    val type: String,
    val updatedAt: Int,
    val viewOffset: Long?,
    val year: Int
)
