/*
 * Describes one service by id, name and type, with an Int refreshType.
 */
package com.pelnolor.afusekt.bean

data class ServiceBean(
    val id: String,
    val name: String,
    val type: String,
    val refreshType: Int
)
