/*
 * Holds a login token with its expiry string, refresh expiry and type.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123LoginBeanData(
    val expire: String,
    val login_type: Int,
    val refresh_token_expire_time: Long,
    val token: String
)
