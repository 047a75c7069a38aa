/*
 * Holds a parsed container whose capitalized "Hub" key Gson maps to hub, while the other fields
 * bind by their own names.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PlexHistoryBeanMediaContainer(
    @SerializedName("Hub") val hub: List<Hub>,
    val allowSync: Boolean,
    val identifier: String,
    val size: Int
)
