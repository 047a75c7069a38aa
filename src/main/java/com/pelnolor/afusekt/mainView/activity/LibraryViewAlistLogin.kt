/*
 * Initializes OkHttpUtil, posts the given JSON to the address's /api/auth/login path, and returns
 * the raw response text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.OkHttpUtil
import kotlin.jvm.internal.Ref

suspend fun LibraryView.loginToAList(aListAddress: Ref.ObjectRef<String>, me: String): String {
    OkHttpUtil.init()
    return OkHttpUtil.postJson("${aListAddress.element}/api/auth/login", me).body.string()
}
