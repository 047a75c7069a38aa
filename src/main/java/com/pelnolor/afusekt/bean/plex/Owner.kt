/*
 * Immutable data class of identity, naming and restriction fields, all declared non-null.
 */
package com.pelnolor.afusekt.bean.plex

data class Owner(
    val email: String,
    val friendlyName: String,
    val id: Int,
    val restricted: Boolean,
    val thumb: String,
    val title: String,
    val username: String,
    val uuid: String
)
