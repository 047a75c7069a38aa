package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal suspend fun videoSourceSync(
    map: Map<String, String>,
    token: String,
): String {
    OkHttpUtilForUser.initialize()
    // Sends the map as JSON and returns the raw body; a missing body throws.
    return OkHttpUtilForUser.post(
        Api.syncUrl,
        Gson().toJson(map),
        token,
    ).body!!.string()
}

/** The user server's shared client, built on first use. */
private fun OkHttpUtilForUser.Companion.initialize() = getOkHttpClient()

/** Posts json to url with the account's token in the "token" header, as the user server reads it. */
private fun OkHttpUtilForUser.Companion.post(url: String, json: String, token: String): Response =
    getOkHttpClient().newCall(
        Request.Builder().url(url).header("token", token).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute()
