package com.pelnolor.afusekt.bean.plex

import androidx.annotation.Keep

/**
 * Capitalized property name is kept as-is; renaming it would break name-matched parsing.
 */
@Keep
data class PlexLibraryBeanItem(
    val MediaContainer: PlexLibraryBeanItemMediaContainer
)
