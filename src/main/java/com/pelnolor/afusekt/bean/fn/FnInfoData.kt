/*
 * Groups user identity fields with a list of FnInfoSource entries.
 */
package com.pelnolor.afusekt.bean.fn

data class FnInfoData(
    val guid: String,
    val is_admin: Int,
    val lan: String,
    val last_login_time: Int,
    val sources: List<FnInfoSource>,
    val username: String
)
