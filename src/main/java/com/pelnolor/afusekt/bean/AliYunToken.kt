/*
 * Holds an access token, its integer expires_in, a refresh token and type.
 */
package com.pelnolor.afusekt.bean

data class AliYunToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)
