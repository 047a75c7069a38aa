/*
 * Pairs a role string with a Long timestamp, whose unit the code does not show.
 */
package com.pelnolor.afusekt.bean

data class RoleData(
    val role: String,
    val timestamp: Long
)
