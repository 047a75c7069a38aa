/*
 * Posts the given form map to the token endpoint and returns postForm's result.
 */
package com.pelnolor.afusekt.tools

import java.util.HashMap

suspend fun requestDeviceToken(map: HashMap<String, String>): String? {
    OkHttpUtil.getInstance().let {
        val url = Api.drive115TokenUrl
        return  it.postForm(map, url)
    }
}
