/*
 * Holds one immutable record of access settings as boolean switches, untyped lists, one string and
 * integer counts and limits, with no behaviour beyond what a Kotlin data class generates.
 */
package com.pelnolor.afusekt.bean

/**
 * All 39 constructor parameters are required, have no defaults and are non-null, so building one
 * in Kotlin needs every value. Equality, hashing, toString and copy cover each property, so
 * changing one switch means copy with that single argument. The list properties are List<Any>, so
 * reading an element needs a type check or cast.
 */
data class Policy(
    val AccessSchedules: List<Any>,
    val AuthenticationProviderId: String,
    val BlockUnratedItems: List<Any>,
    val BlockedTags: List<Any>,
    val EnableAllChannels: Boolean,
    val EnableAllDevices: Boolean,
    val EnableAllFolders: Boolean,
    val EnableAudioPlaybackTranscoding: Boolean,
    val EnableContentDeletion: Boolean,
    val EnableContentDeletionFromFolders: List<Any>,
    val EnableContentDownloading: Boolean,
    val EnableLiveTvAccess: Boolean,
    val EnableLiveTvManagement: Boolean,
    val EnableMediaConversion: Boolean,
    val EnableMediaPlayback: Boolean,
    val EnablePlaybackRemuxing: Boolean,
    val EnablePublicSharing: Boolean,
    val EnableRemoteAccess: Boolean,
    val EnableRemoteControlOfOtherUsers: Boolean,
    val EnableSharedDeviceControl: Boolean,
    val EnableSubtitleDownloading: Boolean,
    val EnableSubtitleManagement: Boolean,
    val EnableSyncTranscoding: Boolean,
    val EnableUserPreferenceAccess: Boolean,
    val EnableVideoPlaybackTranscoding: Boolean,
    val EnabledChannels: List<Any>,
    val EnabledDevices: List<Any>,
    val EnabledFolders: List<Any>,
    val ExcludedSubFolders: List<Any>,
    val IncludeTags: List<Any>,
    val InvalidLoginAttemptCount: Int,
    val IsAdministrator: Boolean,
    val IsDisabled: Boolean,
    val IsHidden: Boolean,
    val IsHiddenFromUnusedDevices: Boolean,
    val IsHiddenRemotely: Boolean,
    val IsTagBlockingModeInclusive: Boolean,
    val RemoteClientBitrateLimit: Int,
    val SimultaneousStreamLimit: Int
)
