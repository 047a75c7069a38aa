/*
 * Describes one search hit. Its size, times and ids are all kept as strings.
 */
package com.pelnolor.afusekt.bean.drive115

/**
 * No field is nullable, so every value must be given to build an instance.
 */
data class Search115ResultData(
    val area_id: String,
    val file_category: String,
    val file_id: String,
    val file_name: String,
    val file_size: String,
    val ico: String,
    val is_private: Int,
    val parent_id: String,
    val pick_code: String,
    val sha1: String,
    val user_id: String,
    val user_ptime: String,
    val user_utime: String
)
