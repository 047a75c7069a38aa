/*
 * Holds one service's endpoint, identifier, status and credential strings as an immutable value.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexUserInfoService(
    val endpoint: String,
    val identifier: String,
    val secret: String,
    val status: String,
    val token: String
)
