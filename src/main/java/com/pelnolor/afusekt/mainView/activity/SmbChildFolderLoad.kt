/*
 * Lists an SMB folder and shows its entries in the file-selection adapter. The listing runs on the
 * caller's dispatcher, and each entry is appended to cachedItems. Only the adapter update and the
 * error toasts switch to the main dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.SmbConnection
import jcifs.CIFSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.MalformedURLException

suspend fun VideoBrowser.smbChildFolderLoad(
    host: String,
    user: String,
    password: String,
    path: String,
    adapter: FileSelectAdapter
) {
    try {
        val client = SmbConnection.getInstance()
        val file = client.createSmbFile(path, host, user, password)
        val items = file.list()
        // cachedItems is not cleared first, so the adapter receives everything held in it.
        for (item in items) {
            cachedItems.add(item)
        }
        withContext(Dispatchers.Main) {
            smbChildFolderAddItems(adapter)
        }
    } catch (error: CIFSException) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(applicationContext, "连接失败", Toast.LENGTH_LONG).show()
        }
    } catch (error: MalformedURLException) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(applicationContext, "连接失败", Toast.LENGTH_LONG).show()
        }
    }
}
