/*
 * Gson model of one type entry, pairing its filter and sort lists.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexWatchListBeanMediaContainerMetaType(
    @SerializedName("Filter") val filter: List<PlexWatchListBeanMediaContainerMetaTypeFilter?>,
    @SerializedName("Sort") val sort: List<PlexWatchListBeanMediaContainerMetaTypeSort?>,
    val active: Boolean,
    val key: String,
    val title: String,
    val type: String
)
