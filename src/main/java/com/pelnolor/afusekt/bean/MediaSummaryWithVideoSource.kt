/*
 * Holds a media entry's summary with its video id, collection flag and unplayed item count; as a
 * data class it gets field-wise equals, hashCode and copy.
 */
package com.pelnolor.afusekt.bean

data class MediaSummaryWithVideoSource(
    val id: Int,
    val videoName: String,
    val videoId: String,
    val collection: Boolean,
    val fileName: String,
    val videoYear: String,
    val sourceFiles: String,
    val sourceType: String,
    val posterPath: String,
    val backdropPath: String,
    val see: Boolean,
    val voteAverage: Double,
    val path: String,
    val finish: Boolean,
    val date: Long,
    val isTv: Boolean,
    val unplayedItemCount: Int
)
