/*
 * Gson-deserialized Plex media container holding paging counters, library section details, titles,
 * artwork, field metadata in Meta and the listed items.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexMediaContainer(
    val Meta: PlexMeta,
    @SerializedName("Metadata") val metadata: List<PlexMetadata>,
    val allowSync:Boolean,
    val art:String,
    val content:String,
    val identifier: String,
    val librarySectionID:String,
    val librarySectionTitle:String,
    val librarySectionUUID:String,
    val mediaTagPrefix:String,
    val mediaTagVersion:Int,
    val offset: Int,
    val size:Int,
    val thumb:String,
    val title1: String,
    val title2: String,
    val totalSize:Int,
    val viewGroup:String
)
