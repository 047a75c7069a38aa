/*
 * Holds a status code, plus a message and RoleData payload that default to null.
 */
package com.pelnolor.afusekt.bean

data class RoleResponse(
    val status: Int,
    val message: String? = null,
    val data: RoleData? = null
)
