/*
 * Checks that the WebDAV password, username and default URL are all stored. If any is empty, it
 * shows a toast on the main thread and returns false; otherwise it returns true, and
 * subtitleWebdavTask uses it as a gate before any request.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.hjq.toast.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubtitleAdapterVlc.ViewHolder.subtitleWebdavStep1(): Boolean {
    return if (StorageUtil.getWebdavPassword().isEmpty() || StorageUtil.getWebdavUsername().isEmpty() || StorageUtil.getWebdavDefaultUrl().isEmpty()) {
        withContext(Dispatchers.Main) {
            Toaster.show("Webdav参数为空！")
        }

        false
    } else {
        true
    }
}
