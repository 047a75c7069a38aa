/*
 * Holds one resource entry: identity, version and timestamp strings, nullable owner, title,
 * address and token fields, capability flags, and a list of connections.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexResource(
    val name: String,
    val product: String,
    val productVersion: String,
    val platform: String,
    val platformVersion: String,
    val device: String,
    val clientIdentifier: String,
    val createdAt: String,
    val lastSeenAt: String,
    val provides: String,
    val ownerId: String?,
    val sourceTitle: String?,
    val publicAddress: String?,
    val accessToken: String?,
    val owned: Boolean,
    val home: Boolean,
    val synced: Boolean,
    val relay: Boolean,
    val presence: Boolean,
    val httpsRequired: Boolean,
    val publicAddressMatches: Boolean,
    val dnsRebindingProtection: Boolean,
    val natLoopbackSupported: Boolean,
    val connections: List<Connection>
)
