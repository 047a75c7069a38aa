/*
 * Opens an SMB handle for path on ip with the given credentials, lists the names under it and
 * appends them to the activity's cachedItems and then to the adapter. A CIFSException or
 * MalformedURLException from creating or listing the handle is printed and reported with a toast
 * on Main, and nothing is added. Other exceptions propagate to the caller.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.SmbConnection
import java.net.MalformedURLException
import jcifs.CIFSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoBrowserGetSmbChildFolder(
    private val context: VideoBrowser,
    private val fileSelectAdapter: FileSelectAdapter,
    private val ip: String,
    private val username: String,
    private val password: String,
    private val path: String
) {

    /**
     * Appends the entries under path to cachedItems; existing items are never cleared here.
     */
    suspend operator fun invoke() {
        try {
            val smbFile =
                SmbConnection.getInstance().createSmbFile(path, ip, username, password)
            val fileNames = try {
                smbFile.list()
            } finally {
                // The handle is closed whether list succeeds or throws, and a list failure still
                // reaches the catches below.
                smbFile.close()
            }
            for (i in fileNames) {
                // cachedItems is filled on the caller's dispatcher, before the switch to Main.
                context.cachedItems.add(i)
            }
            // The adapter is filled on the main thread, so only this step switches to Main.
            withContext(Dispatchers.Main) {
                fileSelectAdapter.addItems(fileNames.toList())
            }
        } catch (e: CIFSException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(context.applicationContext, "连接失败", Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(context.applicationContext, "连接失败", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
