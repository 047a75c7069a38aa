/*
 * Page JavaScript can call onDataFromLocalStorage, which logs the received string at error level.
 */
package com.pelnolor.afusekt.interfacePack

import android.util.Log
import android.webkit.JavascriptInterface

//用于接收本地储存
class JavaScriptInterface {
    @JavascriptInterface
    fun onDataFromLocalStorage(data: String) {
        Log.e("onDataFromLocalStorage", data)
    }
}
