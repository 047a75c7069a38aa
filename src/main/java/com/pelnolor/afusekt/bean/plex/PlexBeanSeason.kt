/*
 * Gson maps the JSON key MediaContainer onto one season's container.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexBeanSeason(
    //一季
    @SerializedName("MediaContainer") val mediaContainer: PlexBeanSeasonMediaContainer
)
