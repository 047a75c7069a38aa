package com.pelnolor.afusekt.bean.plex

/**
 * Wraps one non-null container; equality compares that container structurally.
 */
data class PlexFavoriteBean(
    val MediaContainer: PlexFavoriteBeanMediaContainer
)
