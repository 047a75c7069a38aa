/*
 * Immutable data holder of identity, status and profile fields; friendlyName and sharingSettings
 * are typed Any, so any value shape fits.
 */
package com.pelnolor.afusekt.bean.plex

data class Invited(
    val friendlyName: Any,
    val home: Boolean,
    val id: Int,
    val restricted: Boolean,
    val sharingSettings: Any,
    val status: String,
    val thumb: String,
    val title: String,
    val username: String,
    val uuid: String
)
