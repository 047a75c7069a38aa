/*
 * Holds a parsed container whose capitalized "Directory" key Gson maps to directory, plus the
 * allowSync flag, size and title1 bound by name.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PlexLibraryBeanItemMediaContainer(
    @SerializedName("Directory") val directory: List<PlexLibraryBeanItemMediaContainerDirectory>,
    val allowSync: Boolean,
    val size: Int,
    val title1: String
)
