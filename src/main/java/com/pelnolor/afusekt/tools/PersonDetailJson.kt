/*
 * Requests one person's details, placing the given name in the URL path, through getJson on the IO
 * dispatcher.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun personDetailJson(
    domain: String,
    actorName: String,
    token: String
): String = withContext(Dispatchers.IO) {
    OkHttpUtil.getInstance().getJson("$domain/v/api/v1/person/$actorName", token)
}
