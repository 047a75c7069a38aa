/*
 * Carries username, password and otpCode, and toJson turns the object into a JSON string with
 * Gson.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.GsonBuilder

data class AListLoginBean(
    val otpCode: String,
    val password: String,
    val username: String
){
    fun toJson(): String {
        return GsonBuilder().create().toJson(this)
    }
}
