/*
 * Routes actions from a remote file browser list to navigation, playback, import or refresh work
 * for two backends, chosen by which public constructor is used. The AList constructor sets kind 0
 * and keeps the current path and source id. The drive189 constructor sets kind 1 and keeps a
 * VideoSource and Drive189Client, and reuses the string fields with other meanings: account is
 * sent as sessionKey, password as accessToken, address as the parent path and token as the video
 * source id. Each action string is tested by its own if, and IMPORT and REFRESH run on
 * Dispatchers.IO in a fresh CoroutineScope not bound to the activity.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0 handles AList entries, otherwise drive189 entries
class FileSelectCallback2 private constructor(
    val kind: Int,
    val browser: VideoBrowser,
    val account: String,
    val password: String,
    val address: String,
    val token: String,
    val otpCode: String,
    val primary: Any?,
    val secondary: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Drive189 form: stores source and client as primary and secondary and sets kind 1; the
     * private constructor takes otpCode before them.
     */
    constructor(
        browser: VideoBrowser,
        account: String,
        password: String,
        address: String,
        token: String,
        source: VideoSource?,
        otpCode: String,
        client: Drive189Client
    ) : this(1, browser, account, password, address, token, otpCode, source, client)

    /**
     * AList form: stores nowPath and sourceId as primary and secondary and sets kind 0.
     */
    constructor(
        browser: VideoBrowser,
        account: String,
        password: String,
        address: String,
        token: String,
        otpCode: String,
        nowPath: String,
        sourceId: String
    ) : this(0, browser, account, password, address, token, otpCode, nowPath, sourceId)

    /**
     * `entry` is the tapped entry and `actionName` the action name. An action matching none of the
     * branches does nothing.
     */
    override fun invoke(entry: Any?, actionName: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val nowPath = primary as String
                val sourceId = secondary as String
                val action = actionName as String
                val item = entry as Content
                // Opens a new browser one level deeper with every credential forwarded. For
                // example, nowPath "/movies" and item name "A" give "/movies/A".
                if (action == "NEXT") {
                    val intent = Intent(browser, VideoBrowser::class.java)
                    intent.putExtra("type", "alist")
                    intent.putExtra("account", account)
                    intent.putExtra("password", password)
                    intent.putExtra("address", address)
                    intent.putExtra("token", token)
                    intent.putExtra("otpCode", otpCode)
                    intent.putExtra("nowPath", "${nowPath}/${item.name}")
                    intent.putExtra("sourceId", sourceId)
                    browser.startActivity(intent)
                }
                if (action == "SELECT") {
                    // Whether an entry is a video is decided only by the extension of its name;
                    // anything else shows the not_video toast.
                    if (NameTools.isVideoType(NameTools.getFileExtension(item.name))) {
                        val filePath = "${nowPath}/${item.name}"
                        val fileName = item.name
                        // Launched in lifecycleScope, so the URL lookup is cancelled if the
                        // browser is destroyed first.
                        browser.lifecycleScope.launch {
                            VideoBrowserGetVideoPlayUrlForAList(browser, filePath, address, token).invoke()
                        }
                    } else {
                        Toast.makeText(
                            browser.applicationContext,
                            browser.getString(R.string.not_video),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                if (action == "IMPORT") {
                    // The loading dialog is shown on the calling thread before the background work
                    // starts.
                    browser.loadingDialog.show()
                    val browserContext = browser
                    // This scope is not bound to the activity lifecycle, so the import keeps
                    // running after the browser closes.
                    CoroutineScope(Dispatchers.IO).launch {
                        AListInfoFetchAction(nowPath, item, item, browserContext, sourceId).execute()
                    }
                }
                if (action == "REFRESH") {
                    val browserContext = browser
                    CoroutineScope(Dispatchers.IO).launch {
                        AListFileSyncAction(nowPath, item, browserContext, sourceId).execute()
                    }
                }
            }
            else -> {
                val nowPath = primary as VideoSource
                val clientRef = secondary as Drive189Client
                val action = actionName as String
                val item = entry as FileListAOFile
                
                // Folders are the entries with a non-null fileCount; NEXT on a file (null
                // fileCount) does nothing.
                if (action == "NEXT" && item.fileCount != null) {
                    val intent = Intent(browser.applicationContext, VideoBrowser::class.java)
                    intent.putExtra("type", "drive189")
                    intent.putExtra("sessionKey", account)
                    intent.putExtra("accessToken", password)
                    intent.putExtra("id", item.id)
                    // The child path is built from address as the parent path plus the entry name.
                    intent.putExtra("lastFileName", "${address}/${item.name}")
                    intent.putExtra("videoSourceId", token)
                    browser.startActivity(intent)
                }
                if (action == "SELECT") {
                    // Files with a video extension go to VideoBrowserInit189Select1; folders whose
                    // name has a video extension show please_select_folder, and other folders do
                    // nothing.
                    if (item.fileCount == null) {
                        if (NameTools.isVideoType(NameTools.getFileExtension(item.name))) {
                            val sourceId = token
                            browser.lifecycleScope.launch {
                                browser.VideoBrowserInit189Select1(nowPath, item, sourceId)
                            }
                        } else {
                            Toast.makeText(
                                browser.applicationContext,
                                browser.getString(R.string.not_video),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else if (item.fileCount != null && NameTools.isVideoType(
                            NameTools.getFileExtension(item.name)
                        )
                    ) {
                        Toast.makeText(
                            browser.applicationContext,
                            browser.getString(R.string.please_select_folder),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                if (action == "IMPORT") {
                    browser.loadingDialog.show()
                    val browserContext = browser
                    CoroutineScope(Dispatchers.IO).launch {
                        // Called directly inside the IO coroutine, with the entry passed twice
                        // plus the source id, path and otpCode.
                        browserContext.VideoBrowserInit189Select2(item, item, token, address, otpCode)
                    }
                }
                if (action == "REFRESH") {
                    val browserContext = browser
                    CoroutineScope(Dispatchers.IO).launch {
                        // Refresh uses the stored Drive189Client together with the source id and
                        // parent path.
                        Init189FileSelectAction(item, browserContext, token, clientRef, item, address).execute()
                    }
                }
            }
        }
    }
}
