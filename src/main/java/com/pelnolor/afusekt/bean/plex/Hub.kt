/*
 * Holds one hub parsed from JSON by Gson.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * The capitalized JSON key "Metadata" fills metadata; other keys match the property names.
 */
data class Hub(
    @SerializedName("Metadata") val metadata: List<Metadata>,
    val context: String,
    val hubIdentifier: String,
    val hubKey: String,
    val key: String,
    val more: Boolean,
    val size: Int,
    val style: String,
    val title: String,
    val type: String
)
