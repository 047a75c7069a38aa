/*
 * Handles a folder listing reply: Gson parses the body into an EmbyFolderBean, each item is
 * stamped with the connection fields given to the constructor, the items join the shared list, and
 * UiActionTask refreshes the adapter on the UI thread.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEjFolder
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class EjFolderCallback(
    private val domain: String,
    private val userId: String,
    private val sourceType: String,
    private val token: String,
    private val sourceId: String,
    private val data1: ArrayList<Item>,
    private val activity: AllVideoView,
    private val adapter: AllVideoAdapterEjFolder
) : Callback {
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // data2 is the same list as data1, not a copy, so addAll grows the caller's list.
            val data2 = data1
            val gson = GsonBuilder().create()
            val body = response.body!!.string()
            // An empty body parses to null, which ends the call with nothing added and no UI
            // update.
            val data = gson.fromJson(body, EmbyFolderBean::class.java) ?: return
            for (i in data.items) {
                i.domain = domain
                i.userId = userId
                i.sourceType = sourceType
                i.token = token
                i.sourceId = sourceId
            }
            data2.addAll(data.items)
            // Posted to the UI thread because OkHttp calls onResponse on one of its worker
            // threads.
            activity.runOnUiThread(UiActionTask(4, adapter, data2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
