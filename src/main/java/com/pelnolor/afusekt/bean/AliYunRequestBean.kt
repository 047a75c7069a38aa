/*
 * Carries drive id, parent file id, limit and marker; ordering defaults to updated_at, DESC.
 */
package com.pelnolor.afusekt.bean

data class AliYunRequestBean(
    val drive_id:String,
    val parent_file_id:String,
    val limit:Int,
    val marker:String,
    val order_by: String = "updated_at",
    val order_direction: String = "DESC"
)
