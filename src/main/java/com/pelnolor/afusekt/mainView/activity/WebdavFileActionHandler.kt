/*
 * Handles one action on the WebDAV entry at urls[position], choosing what to do from the type
 * string. NEXT lists a subdirectory asynchronously and sends the result to the browser's
 * handlerWebDav. SELECT plays a video file through a URL that carries the credentials. IMPORT and
 * REFRESH do their work in coroutines on the IO dispatcher, using the browser's loading dialog and
 * toasts. A type that matches none of these does nothing.
 */
package com.pelnolor.afusekt.mainView.activity

import android.net.Uri
import android.widget.Toast
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.WebdavServiceTools
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebdavFileActionHandler(
    private val urls: List<String>,
    private val fileSelect: VideoBrowser,
    private val url: String,
    private val urlDecoded: String,
    private val username: String,
    private val password: String,
    private val sourceName: String
) : (Any, String, FileSelectAdapter, Int) -> Unit {
    /**
     * The position must be a valid index into urls. The item is only passed on by IMPORT.
     */
    override fun invoke(item: Any, type: String, adapter: FileSelectAdapter, position: Int) {
        val path = urls[position]
        var pathNow: String
        if (type == "NEXT") {
            if (path.last() == '/') {
                // A bare "/" is the root, so a toast is shown instead of navigating.
                if (path.length > 1) {
                    // name of the last directory in the href
                    var split = path.lastIndexOf('/')
                    if (split != -1) {
                        split = path.lastIndexOf('/', split - 1)
                    }
                    if (split == -1) split = 0
                    pathNow = path.substring(split + 1, path.length - 1)
                    // The listing URL is the base url plus the href path.
                    OkHttpUtil.getInstance().webdavListAsync(
                        url,
                        url + path,
                        username,
                        password,
                        fileSelect.handlerWebDav,
                        sourceName
                    )
                } else {
                    Toast.makeText(
                        fileSelect.applicationContext,
                        "请使用返回键返回上一层",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        if (type == "SELECT") {
            if (NameTools.isVideoType(NameTools.getFileExtension(path))) {
                val part1 = url.split("://")[0];val part2 = url.split("://")[1]
                // Uri.encode percent-encodes the credentials, so a ':' or '@' in them cannot break
                // the authority part.
                val urlPlay = "$part1://${Uri.encode(username)}:${Uri.encode(password)}@$part2$path"
                fileSelect.playVideo(urlPlay)
            } else {
                ActivityUtils.showToast(
                    fileSelect, R.string.not_video,
                    fileSelect.applicationContext, Toast.LENGTH_LONG
                )
            }
        }
        if (type == "IMPORT") {
            // The dialog is shown on the calling thread before the background task starts.
            fileSelect.loadingDialog?.show()
            CoroutineScope(Dispatchers.IO).launch {
                WebdavImportTask(
                    url,
                    path,
                    item, fileSelect, sourceName
                ).run()
            }
        }
        if (type == "REFRESH") {
            pathNow = url + path
            CoroutineScope(Dispatchers.IO).launch {
                // If no source has this sourceName, the coroutine ends quietly and the dialog is
                // never shown.
                val source =
                    AppDatabase.getDatabase(fileSelect.applicationContext).getVideoSourceDao()
                        .findById(sourceName)
                        ?: return@launch
                // The UI calls move to Main, while the slow data fetch stays on IO between them.
                withContext(Dispatchers.Main) {
                    fileSelect.loadingDialog?.show()
                    ActivityUtils.showToast(
                        fileSelect, R.string.refresh_tip,
                        fileSelect.applicationContext, Toast.LENGTH_LONG
                    )
                }
                WebdavServiceTools.getAllVideoData(fileSelect.applicationContext, source, pathNow)
                withContext(Dispatchers.Main) {
                    fileSelect.loadingDialog?.dismiss()
                    ActivityUtils.showToast(
                        fileSelect, R.string.refresh_success,
                        fileSelect.applicationContext, Toast.LENGTH_LONG
                    )
                }
            }
        }
    }
}
