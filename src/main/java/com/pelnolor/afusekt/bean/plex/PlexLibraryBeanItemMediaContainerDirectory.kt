/*
 * Data holder for one library directory entry parsed with Gson, whose location list is bound to
 * the JSON key "Location".
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexLibraryBeanItemMediaContainerDirectory(
    @SerializedName("Location") val location: List<PlexLibraryBeanItemMediaContainerDirectoryLocation>,
    val agent: String,
    val allowSync: Boolean,
    val content: Boolean,
    val contentChangedAt: String,
    val createdAt: Int,
    val directory: Boolean,
    val filters: Boolean,
    val hidden: Int,
    val key: String,
    val language: String,
    val metadataAgentProviderGroupId: Int,
    val refreshing: Boolean,
    val scannedAt: Int,
    val scanner: String,
    val title: String,
    val type: String,
    val updatedAt: Int,
    val uuid: String,
    var videoList: List<PlexMetadata>?
)
