/*
 * OkHttp callback that ignores request failures and, on a response, parses the body with Gson into
 * an EmbyFolderBean and takes an iterator over its items.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

private class FileBrowserEmbyCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {}
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val gson = Gson()
        val embyBean = gson.fromJson(response.body?.string(), EmbyFolderBean::class.java)
        val iterator = embyBean.items.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
