/*
 * Holds a user's id and name, both as strings.
 */
package com.pelnolor.afusekt.bean.drive115

data class UserInfoData(
    val user_id: String,
    val user_name: String
)
