/*
 * Holds a user's audio, subtitle, review and watched-indicator preferences as an immutable value
 * that compares by content.
 */
package com.pelnolor.afusekt.bean.plex

/**
 * The language fields are typed Any, so callers must check their runtime type before use.
 */
data class PlexUserInfoProfile(
    val autoSelectAudio: Boolean,
    val autoSelectSubtitle: Int,
    val defaultAudioAccessibility: Int,
    val defaultAudioLanguage: Any,
    val defaultAudioLanguages: Any,
    val defaultSubtitleAccessibility: Int,
    val defaultSubtitleForced: Int,
    val defaultSubtitleLanguage: Any,
    val defaultSubtitleLanguages: Any,
    val mediaReviewsLanguages: Any,
    val mediaReviewsVisibility: Int,
    val watchedIndicator: Int
)
