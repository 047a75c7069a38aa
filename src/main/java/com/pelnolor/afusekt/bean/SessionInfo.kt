package com.pelnolor.afusekt.bean

/**
 * Every property is non-null, and the three lists hold untyped Any elements, so callers must cast
 * entries before use.
 */
data class SessionInfo(
    val AdditionalUsers: List<Any>,
    val ApplicationVersion: String,
    val Client: String,
    val DeviceId: String,
    val DeviceName: String,
    val Id: String,
    val InternalDeviceId: Int,
    val LastActivityDate: String,
    val PlayState: PlayState,
    val PlayableMediaTypes: List<Any>,
    val PlaylistIndex: Int,
    val PlaylistLength: Int,
    val Protocol: String,
    val RemoteEndPoint: String,
    val ServerId: String,
    val SupportedCommands: List<Any>,
    val SupportsRemoteControl: Boolean,
    val UserId: String,
    val UserName: String

)
