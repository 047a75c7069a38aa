package com.pelnolor.afusekt.bean

/**
 * Trakt OAuth token answer; on failure only error and error_description are set.
 */
data class TraktAuth(
    val access_token: String?,
    val refresh_token: String?,
    val expires_in: Long,
    val created_at: Long,
    val token_type: String?,
    val scope: String?,
    val error: String?,
    val error_description: String?
)
