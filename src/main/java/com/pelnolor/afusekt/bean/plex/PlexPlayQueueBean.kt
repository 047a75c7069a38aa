/*
 * Models a play-queue response as one required field, which Gson fills from the root key
 * "MediaContainer".
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexPlayQueueBean(
    @SerializedName("MediaContainer") val mediaContainer: MediaContainer
)
