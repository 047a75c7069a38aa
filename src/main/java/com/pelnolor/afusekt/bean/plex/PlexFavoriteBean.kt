/*
 * Top-level favorites response; Gson reads the MediaContainer JSON key into mediaContainer.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexFavoriteBean(
    @SerializedName("MediaContainer") val mediaContainer: PlexFavoriteBeanMediaContainer
)
