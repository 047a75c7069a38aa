/*
 * Gathers the attributes of one subtitle entry as immutable values, with nested objects for
 * feature details, files, related links and the uploader; the data class supplies equality,
 * hashing, copying and toString.
 */
package com.pelnolor.afusekt.bean

data class Attributes(
    val ai_translated: Boolean,
    val comments: String,
    val download_count: Int,
    val feature_details: FeatureDetails,
    val file_hashes: List<Any>,
    val files: List<SubtitleFile>,
    val foreign_parts_only: Boolean,
    val fps: Double,
    val from_trusted: Boolean,
    val hd: Boolean,
    val hearing_impaired: Boolean,
    val language: String,
    val legacy_subtitle_id: Int,
    val legacy_uploader_id: Int,
    val machine_translated: Boolean,
    val nb_cd: Int,
    val new_download_count: Int,
    val ratings: Double,
    val related_links: List<RelatedLink>,
    val release: String,
    val slug: String,
    val subtitle_id: String,
    val upload_date: String,
    val uploader: Uploader,
    val url: String,
    val votes: Int
)
