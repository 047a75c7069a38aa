/*
 * Maps the Gson-parsed Emby playback info reply; mediaSources may be null, so callers must handle
 * its absence.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmbyPlayBackInfoBean(
    @SerializedName("MediaSources") val mediaSources: List<MediaSource>?,
    @SerializedName("PlaySessionId") val playSessionId: String
):Serializable
