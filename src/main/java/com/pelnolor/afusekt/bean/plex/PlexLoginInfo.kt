/*
 * Holds one Plex account's login record as an immutable value, with its authToken, profile flags,
 * home sizes and a list of PlexService entries; as a data class it gets equality, hashing, copy
 * and toString over every field.
 */
package com.pelnolor.afusekt.bean.plex

/**
 * Fields typed Any or List<Any> carry no element type, so callers must cast before use; the
 * generated toString prints every property, authToken included.
 */
data class PlexLoginInfo(
    val adsConsent: Any,
    val adsConsentReminderAt: Any,
    val adsConsentSetAt: Any,
    val anonymous: Boolean,
    val authToken: String,
    val backupCodesCreated: Boolean,
    val confirmed: Boolean,
    val country: String,
    val email: String,
    val emailOnlyAuth: Boolean,
    val entitlements: List<Any>,
    val experimentalFeatures: Boolean,
    val friendlyName: String,
    val guest: Boolean,
    val hasPassword: Boolean,
    val home: Boolean,
    val homeAdmin: Boolean,
    val homeSize: Int,
    val id: String,
    val joinedAt: Int,
    val locale: Any,
    val mailingListActive: Boolean,
    val mailingListStatus: String,
    val maxHomeSize: Int,
    val pastSubscriptions: List<Any>,
    val pin: String,
    val protected: Boolean,
    val rememberExpiresAt: Int,
    val restricted: Boolean,
    val scrobbleTypes: String,
    val services: List<PlexService>,
    val subscriptionDescription: Any,
    val subscriptions: List<Any>,
    val thumb: String,
    val title: String,
    val trials: List<Any>,
    val twoFactorEnabled: Boolean,
    val username: String,
    val uuid: String
)
