/*
 * Wraps a Plex detail response; Gson reads the JSON key Metadata into metadata, beside the owning
 * library section fields.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexDetailMediaContainer(
    @SerializedName("Metadata") val metadata: List<PlexDetailMetadata>,
    val allowSync: Boolean,
    val librarySectionID: String,
    val librarySectionTitle: String,
    val librarySectionUUID:String,
    val size: Int
)
