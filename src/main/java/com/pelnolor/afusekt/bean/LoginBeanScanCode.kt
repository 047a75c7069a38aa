/*
 * Holds a required code, an optional session id and device details, and turns them into JSON with
 * toJson.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.GsonBuilder

data class LoginBeanScanCode(
  var code:String,
var  sessionId:String?,
  val sha256: String="",
  val deviceId: String?="",
  val deviceModel: String?  =""
){
  /**
   * Gson's default settings drop a null sessionId, deviceId or deviceModel from the JSON.
   */
  fun toJson(): String {
    return GsonBuilder().create().toJson(this)
  }
}
