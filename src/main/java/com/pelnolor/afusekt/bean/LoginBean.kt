/*
 * Holds account credentials and device details, and turns them into a JSON string with Gson.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.GsonBuilder

data class LoginBean(
  var account:String?,
  var password:String?,
  var username: String?,
  val sha256: String="",
  val deviceId: String="",
  val deviceModel: String  ="",
  val code: String=""
){
  /**
   * Builds a fresh Gson on each call; with Gson's default settings, any null field, such as an
   * unset account, is left out of the output.
   */
  fun toJson(): String {
    return GsonBuilder().create().toJson(this)
  }
}
