/*
 * Pairs a PlexLoginInfo response with a type string that may be null.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexServiceBean(
    val response: PlexLoginInfo,
    val type: String?
)
