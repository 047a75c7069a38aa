package com.pelnolor.afusekt.bean

/**
 * Two profiles are equal only when both Format and Method match.
 */
data class SubtitleProfile(
    val Format: String,
    val Method: String
)
