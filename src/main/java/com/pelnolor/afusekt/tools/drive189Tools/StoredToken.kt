package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Only expiresIn is required; both token strings may be null.
 */
data class StoredToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Long
)
