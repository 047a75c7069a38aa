/*
 * Resolves an AList file path to its raw playback URL and starts playback in VideoBrowser. The
 * loading dialog is shown first, the request goes through fetchAListRawUrl, and the JSON reply is
 * parsed into AListFileDetailBean. A code of 200 plays bean.data.raw_url tagged "alist", and any
 * other code shows the server's message.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.AListFileDetailBean
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.google.gson.Gson
import com.google.gson.GsonBuilder

suspend fun VideoBrowser.aListPlayUrlLoad(
    path: String,
    currentPath: String,
    title: String,
    host: String,
    token: String
) {
    loadingDialog?.show()
    val requestBody = GetAListFileBean(path = path, refresh = false).toJson()
    // A network failure dismisses the dialog, shows an error toast and returns before any parsing.
    val response: String = try {
        fetchAListRawUrl(host, requestBody, token)
    } catch (error: Exception) {
        error.printStackTrace()
        loadingDialog?.dismiss()
        Toast.makeText(applicationContext, "获取播放链接出错", Toast.LENGTH_LONG).show()
        return
    }
    try {
        // The dialog is dismissed here only while the activity is not finishing.
        if (!isFinishing) {
            loadingDialog?.dismiss()
        }
        val gson: Gson = GsonBuilder().create()
        val bean = gson.fromJson(response, AListFileDetailBean::class.java)
        if (bean.code == 200) {
            playVideoUrl(bean.data.raw_url, currentPath, title, "alist", "")
        } else {
            Toast.makeText(applicationContext, bean.message, Toast.LENGTH_LONG).show()
        }
    } catch (error: Exception) {
        // Unparseable JSON, or a reply without data, lands here with the same toast as a network
        // failure.
        error.printStackTrace()
        loadingDialog?.dismiss()
        Toast.makeText(applicationContext, "获取播放链接出错", Toast.LENGTH_LONG).show()
    }
}
