/*
 * Gson maps the JSON "MediaContainer" key onto the search container.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexSearchBean(
    @SerializedName("MediaContainer") val mediaContainer: PlexSearchMediaContainer
)
