package com.pelnolor.afusekt.tools

internal suspend fun drive115UserInfoRequest(): String {
    // Returns the string from OkHttpUtil's get, with null as the second argument.
    return OkHttpUtil.getInstance().get(Api.USER_INFO_URL, null)
}
