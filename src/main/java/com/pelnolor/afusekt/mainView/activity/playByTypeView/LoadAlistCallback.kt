/*
 * Handles an AList listing reply as an OkHttp callback. The whole body is parsed with Gson into an
 * AListFileBean. When its code is 200, each entry of data.content is sorted by file extension into
 * subtitle files or XML/JSON files, and each match is wrapped in a SubtitleBean.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.NameTools
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class LoadAlistCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        val gson = Gson()
        val file = gson.fromJson(response.body?.string(), AListFileBean::class.java)
        // The code field inside the JSON payload gates the work here, not the HTTP status, so any
        // value other than 200 leaves the reply unhandled.
        if (file.code == 200) {
            // content is nullable, and a null list skips the loop entirely.
            file.data.content?.forEach { item ->
                val compiledPatterns =
                    NameTools.videoNamePatterns
                // The extension from the item name picks the branch below; names that pass neither
                // check fall through untouched.
                val extension = NameTools.getFileExtension(item.name)
                when {
                    NameTools.isSubtitleExtension(extension) -> {
                        val subtitleBean = SubtitleBean(item.name, "null/${item.name}", false)
                        // No subtitle list is attached to receive the entry
                        throw NullPointerException()
                    }

                    // XML and JSON files get the same SubtitleBean shape as subtitle files.
                    NameTools.isXmlOrJson(extension) -> {
                        val subtitleBean = SubtitleBean(item.name, "null/${item.name}", false)
                        // No subtitle list is attached to receive the entry
                        throw NullPointerException()
                    }
                }
            }
            // No receiver is attached for the finished listing
            throw NullPointerException()
        }
    }

}
