/*
 * Posts params as JSON to the watched-item endpoint under domain and returns what OkHttpUtil.post
 * returns.
 */
package com.pelnolor.afusekt.tools

import com.google.gson.Gson

class WatchedResultJson1(
  val domain: String,
  val apiKey: String,
  val params: Map<*, *>
) {
  fun run(): String {
    return OkHttpUtil.getInstance()
      .post("$domain/v/api/v1/item/watched", apiKey, Gson().toJson(params))
  }
}
