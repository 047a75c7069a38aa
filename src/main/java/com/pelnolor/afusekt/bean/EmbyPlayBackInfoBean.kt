package com.pelnolor.afusekt.bean

import java.io.Serializable

/**
 * Serializable, so MediaSource must also be serializable; MediaSources may be null.
 */
data class EmbyPlayBackInfoBean(
    val MediaSources: List<MediaSource>?,
    val PlaySessionId: String
):Serializable
