/*
 * Groups six required values; syncType is the only integer, and the other five are strings.
 */
package com.pelnolor.afusekt.bean

data class SyncDataBean(
    val sourceId: String,
    val sourceType: String,
    val videoSourceName: String,
    val syncType: Int,
    val syncFileName: String,
    val syncStatus: String
)
