/*
 * Holds a fixed set of read-only values: numeric and text fields, one boolean, and two lists, one
 * of Drive115FileData items and one of Drive115FilePath items.
 */
package com.pelnolor.afusekt.bean.drive115

/**
 * Being a data class, it gets equals, hashCode, toString and copy built from all these properties.
 * No property is nullable, and none has a default, so every one must be given when it is created.
 */
data class Drive115File(
    val aid: String,
    val cid: String,
    val code: Int,
    val count: Int,
    val cur: String,
    val data: List<Drive115FileData>,
    val fields: String,
    val hide_data: String,
    val is_asc: String,
    val limit: Int,
    val max_size: Int,
    val message: String,
    val min_size: Int,
    val offset: Int,
    val order: String,
    val path: List<Drive115FilePath>,
    val record_open_time: String,
    val star: String,
    val state: Boolean,
    val stdir: String,
    val suffix: String,
    val sys_count: Int,
    val sys_dir: String,
    val type: String
)
