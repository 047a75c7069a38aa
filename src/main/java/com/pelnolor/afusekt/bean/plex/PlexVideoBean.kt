package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keeps the capitalized Plex response key.
 */
data class PlexVideoBean(
    @SerializedName("MediaContainer") val mediaContainer: PlexMediaContainer
)
