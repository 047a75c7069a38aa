/*
 * Holds a Plex PIN record; authToken and newRegistration are typed Any, so callers must cast them.
 */
package com.pelnolor.afusekt.bean

data class PlexPinBean(
    val authToken: Any,
    val clientIdentifier: String,
    val code: String,
    val createdAt: String,
    val expiresAt: String,
    val expiresIn: Int,
    val id: Int,
    val location: Location,
    val newRegistration: Any,
    val product: String,
    val qr: String,
    val trusted: Boolean
)
