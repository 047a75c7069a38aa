/*
 * Pairs a drive id with a file id; neither field has a default.
 */
package com.pelnolor.afusekt.bean

data class AliYunRequestDetailBean(
    val drive_id:String,
    val file_id:String,
)
