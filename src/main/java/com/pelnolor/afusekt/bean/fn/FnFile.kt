/*
 * Holds one file entry's fields as an immutable value with generated equals, hashCode and copy.
 */
package com.pelnolor.afusekt.bean.fn

data class FnFile(
    val can_play: Int,
    val create_time: Long,
    val file_birth_time: Long,
    val guid: String,
    val path: String,
    val play_error: String,
    val size: Long,
    val timestamp: Long,
    val type: Int,
    val update_time: Long
)
