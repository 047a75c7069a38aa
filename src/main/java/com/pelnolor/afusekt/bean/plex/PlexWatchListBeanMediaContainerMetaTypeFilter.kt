/*
 * Gson model of one filter entry; field names match JSON keys directly.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexWatchListBeanMediaContainerMetaTypeFilter(
    val filter: String,
    val filterType: String,
    val key: String,
    val title: String,
    val type: String
)
