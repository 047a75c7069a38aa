/*
 * Play-queue response as read by Gson, with the capitalised "Metadata" JSON key mapped onto the
 * metadata list and the other fields matched by their own names.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class MediaContainer(
    @SerializedName("Metadata") val metadata: List<Metadata>,
    val identifier: String,
    val mediaTagPrefix: String,
    val mediaTagVersion: Int,
    val playQueueID: String,
    val playQueueSelectedItemID: Int,
    val playQueueSelectedItemOffset: Int,
    val playQueueSelectedMetadataItemID: String,
    val playQueueShuffled: Boolean,
    val playQueueSourceURI: String,
    val playQueueTotalCount: Int,
    val playQueueVersion: Int,
    val size: Int
)
