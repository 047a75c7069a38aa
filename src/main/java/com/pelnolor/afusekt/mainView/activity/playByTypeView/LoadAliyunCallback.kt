/*
 * Parses an OkHttp reply into an AliYunFileDetail with Gson and, on success, reads the file's
 * parent_file_id. Any exception raised while parsing or handling is caught and its stack trace
 * printed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LoadAliyunCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val gson = GsonBuilder().create()
            val aliYunFileDetail = gson.fromJson(response.body?.string(), AliYunFileDetail::class.java)
            // A null or empty code together with a null or empty message marks success; if either
            // one is set, the branch is skipped.
            if (aliYunFileDetail.code.isNullOrEmpty()&& aliYunFileDetail.message.isNullOrEmpty()) {
                val fileID = aliYunFileDetail.parent_file_id
                // No loader is attached to list the parent folder
                throw NullPointerException()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
