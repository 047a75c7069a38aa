/*
 * Parses an HTTP response body with Gson into an AListFileDetailBean and returns early when its
 * code is not 200. Any exception during reading or parsing is caught and its stack trace printed,
 * and network failures reach the empty onFailure.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.AListFileDetailBean
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class AListFileDetailCallback: Callback {
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val gson = GsonBuilder().create()
            val json = response.body?.string()
            val alistResponse = gson.fromJson(json, AListFileDetailBean::class.java)
            if (alistResponse.code!=200)return
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
