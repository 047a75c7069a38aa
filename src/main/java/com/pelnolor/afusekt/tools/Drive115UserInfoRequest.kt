package com.pelnolor.afusekt.tools

internal suspend fun drive115UserInfoRequest(): String {
    // Returns the reply text of OkHttpUtil's getJson, sent with no token.
    return OkHttpUtil.getInstance().getJson(Api.USER_INFO_URL, null)
}
