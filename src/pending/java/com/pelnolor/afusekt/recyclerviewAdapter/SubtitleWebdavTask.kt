/*
 * Fetches path from robotUrl over WebDAV once subtitleWebdavStep1 confirms the settings. It never
 * reads the body, and it shows the reason in a toast on the main thread when the status is outside
 * 200..299.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.tools.OkHttpUtil
import com.hjq.toast.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun SubtitleAdapterVlc.ViewHolder.subtitleWebdavTask(robotUrl: String, path: String) {
    if (subtitleWebdavStep1()) {
        val response: Response = withContext(Dispatchers.IO) {
            OkHttpUtil.getInstance().GetFromWebDav(robotUrl, StorageUtil.getWebdavUsername(), StorageUtil.getWebdavPassword(), path)
        }
        // Closing first still works, because the code and message come from the status line, which
        // stays readable after close.
        response.close()
        if (response.code !in 200..299) {
            withContext(Dispatchers.Main) {
                Toaster.show("获取离线文件失败：7-1" + response.message)
            }
        }
    }
}
