/*
 * Posts json through OkHttpUtilForVideoSync with Api.mainUrl and url, returning the response body
 * text; url must be non-null.
 */
package com.pelnolor.afusekt.tools

fun fetchAliData(url: String?, json: String): String {
    OkHttpUtilForVideoSync.getInstance()
    val result = OkHttpUtilForVideoSync.postJson(
        Api.mainUrl,
        url!!,
        json
    ).body.string()
    return result
}
