package com.pelnolor.afusekt.bean

/**
 * Carries one Primary tag. The property is non-nullable with no default, so every instance must be
 * built with a value.
 */
data class EmbyTvSeasonImageTags(
    val Primary: String
)
