/*
 * Plain data record of a name, a size, timestamps, a directory flag and a type number.
 */
package com.pelnolor.afusekt.bean

data class Content(
    val created: String,
    val is_dir: Boolean,
    val modified: String,
    val name: String,
    val sign: String,
    val size: Long,
    val thumb: String,
    val type: Int
)
