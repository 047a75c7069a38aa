/*
 * Holds one user account record as read-only values. Flags, counts and identifiers use plain
 * types, and the profile, services and subscription are nested objects. Several fields are typed
 * only as Any, so code reading them must check or cast at runtime.
 */
package com.pelnolor.afusekt.bean.plex

 /**
  * Being a data class, equals, hashCode, toString and copy cover every constructor property,
  * including the nested objects and lists.
  */
 data class PlexUserInfo(
    val adsConsent: Any,
    val adsConsentReminderAt: Any,
    val adsConsentSetAt: Any,
    val anonymous: Boolean,
    val attributionPartner: Any,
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
    val id: Int,
    val joinedAt: Int,
    val locale: Any,
    val mailingListActive: Boolean,
    val mailingListStatus: String,
    val maxHomeSize: Int,
    val profile: PlexUserInfoProfile,
    val `protected`: Boolean,
    val rememberExpiresAt: Int,
    val restricted: Boolean,
    val scrobbleTypes: String,
    val services: List<PlexUserInfoService>,
    val subscription: PlexUserInfoSubscription,
    val thumb: String,
    val title: String,
    val twoFactorEnabled: Boolean,
    val username: String,
    val uuid: String
)
