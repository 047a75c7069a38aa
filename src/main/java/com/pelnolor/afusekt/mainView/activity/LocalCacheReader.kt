/*
 * Reads the cached detail for an id and parses it with Gson into SaveMediaDetailBean, giving null
 * when readLocalCache returns null.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.SaveMediaDetailBean
import com.google.gson.GsonBuilder
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal object LocalCacheReader {
    suspend fun read(detail: MediaActivityDetail, id: String): SaveMediaDetailBean? {
        return MediaServiceRequestTool.readLocalCache(detail, id)?.let { GsonBuilder().create().fromJson(it, SaveMediaDetailBean::class.java) }
    }
}
