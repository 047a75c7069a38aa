/*
 * Posts a library query bean as JSON to the item list endpoint on the IO dispatcher and returns
 * the response text.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.fn.QueryVideoBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun libraryVideoJson(domain: String, token: String, queryBean: QueryVideoBean): String =
    withContext(Dispatchers.IO) {
        // Gson turns the bean's fields into the JSON request body.
        OkHttpUtil.getInstance().post("$domain/v/api/v1/item/list", token, Gson().toJson(queryBean))
    }
