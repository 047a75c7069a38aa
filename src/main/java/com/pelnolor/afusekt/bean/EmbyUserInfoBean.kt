/*
 * Holds a login response: access token, server id, session info and user, read from JSON.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyUserInfoBean(
    @SerializedName("AccessToken") val accessToken: String,
    @SerializedName("ServerId") val serverId: String,
    val SessionInfo: SessionInfo,
    @SerializedName("User") val user: User
)
