package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * SerializedName keeps the capitalized response key for name-matched parsing.
 */
@Keep
data class PlexLibraryBeanItem(
    @SerializedName("MediaContainer") val mediaContainer: PlexLibraryBeanItemMediaContainer
)
