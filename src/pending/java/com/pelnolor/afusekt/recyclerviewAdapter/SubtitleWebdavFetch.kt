/*
 * Suspend helper that runs a WebDAV GET of path against robotUrl on the IO dispatcher, using the
 * stored WebDAV credentials. It returns the raw response, which the caller has to close.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.tools.OkHttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun SubtitleAdapterVlc.ViewHolder.subtitleWebdavFetch(robotUrl: String, path: String): Response {
    return withContext(Dispatchers.IO) {
            OkHttpUtil.getInstance().GetFromWebDav(
                robotUrl,
                StorageUtil.getWebdavUsername(),
                StorageUtil.getWebdavPassword(),
                path
            )
    }
}
