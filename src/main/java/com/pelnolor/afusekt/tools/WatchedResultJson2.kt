/*
 * Sends params as JSON in a DELETE to the watched-item endpoint and returns OkHttpUtil's result.
 */
package com.pelnolor.afusekt.tools

import com.google.gson.Gson

class WatchedResultJson2(
  val domain: String,
  val apiKey: String,
  val params: Map<*, *>
) {
  fun run(): String {
    return OkHttpUtil.getInstance()
      .delete("$domain/v/api/v1/item/watched", apiKey, Gson().toJson(params))
  }
}
