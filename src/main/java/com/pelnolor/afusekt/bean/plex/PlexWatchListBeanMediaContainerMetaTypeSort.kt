/*
 * Holds one watch-list sort option with its keys, title and sort directions.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexWatchListBeanMediaContainerMetaTypeSort(
    val active: Boolean,
    val activeDirection: String,
    val defaultDirection: String,
    val descKey: String,
    val key: String,
    val title: String
)
