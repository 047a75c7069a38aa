/*
 * Holds one session record decoded from JSON by Gson, with playback status nested in a PlayState
 * object and the list fields left untyped.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class SessionInfo(
    val AdditionalUsers: List<Any>,
    val ApplicationVersion: String,
    @SerializedName("Client") val client: String,
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("DeviceName") val deviceName: String,
    @SerializedName("Id") val id: String,
    val InternalDeviceId: Int,
    val LastActivityDate: String,
    val PlayState: PlayState,
    val PlayableMediaTypes: List<Any>,
    @SerializedName("PlaylistIndex") val playlistIndex: Int,
    @SerializedName("PlaylistLength") val playlistLength: Int,
    @SerializedName("Protocol") val protocol: String,
    val RemoteEndPoint: String,
    @SerializedName("ServerId") val serverId: String,
    val SupportedCommands: List<Any>,
    val SupportsRemoteControl: Boolean,
    @SerializedName("UserId") val userId: String,
    @SerializedName("UserName") val userName: String

)
