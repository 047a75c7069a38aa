package com.pelnolor.afusekt.bean.plex

/**
 * Same root shape as PlexVideoBean, but wraps the watchlist container.
 */
data class PlexWatchListBean(
    val MediaContainer: PlexWatchListBeanMediaContainer
)
