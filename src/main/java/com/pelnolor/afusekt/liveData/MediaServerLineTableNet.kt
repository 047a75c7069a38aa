/*
 * Holds one media server line entry: an id, nullable name, source and line text, and an isNow
 * flag.
 */
package com.pelnolor.afusekt.liveData

data class MediaServerLineTableNet(
    val id: Int,
    val serverName: String?,
    val sourceId: String?,
    val serverLine: String?,
    val isNow: Boolean
)
