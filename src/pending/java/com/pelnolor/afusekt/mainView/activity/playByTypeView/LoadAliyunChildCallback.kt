/*
 * OkHttp callback that parses an Aliyun drive folder listing with Gson into an AliYunDriveList.
 * When next_marker is set, the list is wrapped in LoadAliyunChildOnResponseLambda, which waits 500
 * ms and then reads that marker. Items of type "file" are then sorted by extension into subtitle
 * or XML/JSON entries held as SubtitleBean objects. Any exception from parsing or handling is
 * caught and its stack trace printed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LoadAliyunChildCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response)
    {
        try {
            val gson = GsonBuilder().create()
            val list = gson.fromJson(response.body?.string(), AliYunDriveList::class.java)
            // next_marker is checked with isNotEmpty directly, so an empty marker skips the paging
            // step and moves straight on to the items.
            if (list.next_marker.isNotEmpty()) {
                val nextPage = LoadAliyunChildOnResponseLambda(list)
                // No coroutine scope is attached to launch the next page load
                throw NullPointerException()
            }

            // Only entries whose type equals "file" are examined; every other type is passed over.
            list.items.forEach { item ->
                if (item.type == "file") {
                    val compiledPatterns =
                        NameTools.videoNamePatterns
                    val extension = NameTools.getFileExtension(item.name)
                    when {
                        NameTools.isSubtitleExtension(extension) -> {
                            // Unlike the AList callback, the second argument is the drive's
                            // file_id rather than a built path, and null is passed as a fourth
                            // argument.
                            val subtitleBean = SubtitleBean(item.name, item.file_id, false, null)
                            // No subtitle list is attached to receive the entry
                            throw NullPointerException()
                        }

                        // XML and JSON files are wrapped the same way as subtitle files, keyed by
                        // file_id.
                        NameTools.isXmlOrJson(extension) -> {
                            val subtitleBean = SubtitleBean(item.name, item.file_id, false, null)
                            // No subtitle list is attached to receive the entry
                            throw NullPointerException()
                        }

                    }

                }

            }
            // No receiver is attached for the finished listing
            throw NullPointerException()

        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
