/*
 * Gson model wrapping the nullable type entries under the "Type" key.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexWatchListBeanMediaContainerMeta(
    @SerializedName("Type") val type: List<PlexWatchListBeanMediaContainerMetaType?>
)
