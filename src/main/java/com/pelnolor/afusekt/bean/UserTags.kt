/*
 * Groups the channel, client, version and device identifiers as plain strings.
 */
package com.pelnolor.afusekt.bean

data class UserTags(
    val channel: String,
    val client: String,
    val device_id: String,
    val device_name: String,
    val version: String
)
