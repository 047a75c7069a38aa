/*
 * Posts the login body to the server's auth login path on the IO dispatcher and returns the raw
 * response text to the caller.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.tools.OkHttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 登录 Alist，返回登录接口的响应内容。
 */
suspend fun alistBeanLogin(finalIp: Ref.ObjectRef<String>,body:String):String {
    return withContext(Dispatchers.IO){
        // The address is read from the shared Ref when the call runs, so it must already hold the
        // server prefix.
        val response = OkHttpUtil.instance().post(
            "${finalIp.element}/api/auth/login", body)
        val jsonString = response.body.string()
        jsonString
    }
}
