/*
 * Holds a token grant in which the access and refresh tokens may be null.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123LoginByCode(
    val access_token: String?,
    val expires_in: Int,
    val refresh_token: String?,
    val scope: String,
    val token_type: String
)
