/*
 * Searches for searchValue with limit=20 and returns getWithToken's response text.
 */
package com.pelnolor.afusekt.tools

internal suspend fun searchJson(searchValue: String, accessToken: String): String {
    return OkHttpUtil.getInstance().let {
        it.getWithToken(Api.drive115SearchUrl+"?search_value=$searchValue&limit=20",accessToken)
    }
    }
