package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.OkHttpUtil
import kotlin.jvm.internal.Ref

/**
 * The path is appended directly, so aListAddress should not end with a slash.
 */
suspend fun LibraryView.loginToAList(aListAddress: Ref.ObjectRef<String>, me: String): String {
    OkHttpUtil.c()
    return OkHttpUtil.i("${aListAddress.element}/api/auth/login", me).g.string()
}
