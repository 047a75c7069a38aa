/*
 * Holds five non-null strings: endpoint, identifier, secret, status and token.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexService(
    val endpoint: String,
    val identifier: String,
    val secret: String,
    val status: String,
    val token: String
)
