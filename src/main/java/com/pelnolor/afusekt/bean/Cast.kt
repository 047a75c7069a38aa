/*
 * Holds one credited person's data; profile_path is the only nullable field, so it may be absent.
 */
package com.pelnolor.afusekt.bean

data class Cast(
    val adult: Boolean,
    val cast_id: Int,
    val character: String,
    val credit_id: String,
    val gender: Int,
    val id: Int,
    val known_for_department: String,
    val name: String,
    val order: Int,
    val original_name: String,
    val popularity: Double,
    val profile_path: String?
)
