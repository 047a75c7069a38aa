/*
 * Gson maps the JSON key MediaContainer onto the detail response container.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexDetailBean(
    //详细
    @SerializedName("MediaContainer") val mediaContainer: PlexDetailMediaContainer
)
