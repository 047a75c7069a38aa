/*
 * Describes one network endpoint, flagged as local, relayed or IPv6.
 */
package com.pelnolor.afusekt.bean.plex

data class Connection(
    val protocol: String,
    val address: String,
    val port: Int,
    val uri: String,
    val local: Boolean,
    val relay: Boolean,
    val IPv6: Boolean
)
