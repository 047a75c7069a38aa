package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.google.gson.Gson

internal suspend fun requestVideoSourceSync(
    map: MutableMap<String, String?>,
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
