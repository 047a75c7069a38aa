/*
 * Gson root of a watch list response, unwrapping its "MediaContainer" key.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexWatchListBean(
    @SerializedName("MediaContainer") val mediaContainer: PlexWatchListBeanMediaContainer
)
