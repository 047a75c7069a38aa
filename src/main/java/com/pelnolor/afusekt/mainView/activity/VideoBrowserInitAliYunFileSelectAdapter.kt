/*
 * Turns actions on cloud-drive list rows into app behaviour, acting as a four-argument function
 * object that a FileSelectAdapter calls with the item, an action string, the adapter and the
 * position. The action string is checked against NEXT, SELECT, IMPORT and REFRESH in separate if
 * blocks, and a value matching none of them does nothing. The tokens and source id given at
 * construction are shared by every branch: they are passed to a new browser screen, sent with the
 * download-address request, or handed to the import and refresh tools. Each branch that works in
 * the background switches back to the main thread before touching the dialog or showing a toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AliYun callback for FileSelectAdapter
 *
 * This class handles the implementation of the callback function
 * (AliYunDriveListItem, String, FileSelectAdapter, Int) -> Unit
 * which is called when user interacts with AliYun file items.
 *
 * The parameters represent:
 * - item: The AliYunDriveListItem that was selected
 * - type: String indicating action type (NEXT, SELECT, IMPORT, REFRESH)
 * - adapter: The FileSelectAdapter that triggered the callback
 * - position: The position of the item in the list
 */
class VideoBrowserInitAliYunFileSelectAdapter(
    private val browser: VideoBrowser,
    private val accessToken: String,
    private val refreshToken: String,
    private val tokenType: String,
    private val sourceId: String
) : (AliYunDriveListItem, String, FileSelectAdapter, Int) -> Unit {

    override fun invoke(
        item: AliYunDriveListItem,
        type: String,
        adapter: FileSelectAdapter,
        position: Int
    ) {
        // Handle folder navigation
        if (type == "NEXT" && item.type == "folder") {
            // Only rows whose item type is folder are opened. A new VideoBrowser receives the same
            // tokens and source id, plus this folder's file_id as parent_file_id, its marker and
            // its drive id.
            val intent = Intent(browser.applicationContext, VideoBrowser::class.java).apply {
                putExtra("type", "AliYun")
                putExtra("fileType", "folder")
                putExtra("access_token", accessToken)
                putExtra("refresh_token", refreshToken)
                putExtra("token_type", tokenType)
                putExtra("parent_file_id", item.file_id)
                putExtra("marker", item.marker)
                putExtra("driveId", item.drive_id)
                putExtra("sourceId", sourceId)
            }
            browser.startActivity(intent)
        }

        // Handle video file selection for playback
        if (type == "SELECT") {
            // The extension taken from the item's name decides the path. Names without a video
            // extension get the not_video toast and make no network call.
            if (NameTools.isVideoExtension(
                    NameTools.getFileExtension(item.name)
                )
            ) {
                // Launch a coroutine on the main thread with the lifecycle awareness
                browser.lifecycleScope.launch {
                    // lifecycleScope starts the block on the main thread and cancels it when the
                    // activity is destroyed. Only the request itself runs under Dispatchers.IO, so
                    // the toast and playVideo calls below run on the UI thread.
                    try {
                        // The request body is a JSON object with exactly these two keys, for
                        // example {"drive_id":"d1","file_id":"f9"}. It is posted with the access
                        // token.
                        val params = mapOf("drive_id" to item.drive_id, "file_id" to item.file_id)
                        // Perform the network operation in the IO dispatcher
                        val response = withContext(Dispatchers.IO) {
                            OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                                Api.ALIYUN_API_GET_DOWNLOAD_URI,
                                ActivityUtils.getGson().toJson(params),
                                accessToken
                            ).body.string()
                        }

                        // Parse the JSON response
                        val downloadInfo = GsonBuilder().create().fromJson(response, AliYunDownloadInfo::class.java)

                        // Update UI on the main thread
                        if (downloadInfo.url.isNullOrEmpty()) {
                            // A parsed reply whose url is null or empty counts as a failure and
                            // shows the same message as a thrown exception.
                            Toast.makeText(
                                browser,
                                browser.getString(R.string.the_file_was_retrieved_with_some_issues),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // The check above guarantees that url is non-empty when this line
                            // runs.
                            browser.playVideo(downloadInfo.url!!)
                        }
                    } catch (e: Exception) {
                        // Network or parse failures are logged and the user is shown a message.
                        e.printStackTrace()
                        Toast.makeText(
                            browser,
                            browser.getString(R.string.the_file_was_retrieved_with_some_issues),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                ActivityUtils.showToast(
                    browser,
                    R.string.not_video,
                    browser.applicationContext,
                    Toast.LENGTH_LONG
                )
            }
        }

        // Handle video import
        if (type == "IMPORT") {
            // The dialog is shown before the background work starts and is dismissed only after
            // getVideoInfo returns. This coroutine runs in its own scope, not the activity's
            // lifecycle, so it keeps running if the screen closes.
            browser.loadingDialog?.show()
            CoroutineScope(Dispatchers.IO).launch {
                VideoInfoGetUtil.getInstance().getVideoInfo(
                    item.name,
                    browser.applicationContext,
                    "AliYun",
                    sourceId,
                    item.file_id,
                    item.size
                )
                // Dialog and toast calls must run on the main thread, so the code switches back
                // here once the import call has returned.
                withContext(Dispatchers.Main) {
                    browser.loadingDialog?.dismiss()
                    ActivityUtils.showToast(
                        browser,
                        R.string.import_success,
                        browser.applicationContext,
                        Toast.LENGTH_LONG
                    )
                }
            }
        }

        // Handle refresh metadata
        if (type == "REFRESH") {
            CoroutineScope(Dispatchers.IO).launch {
                val context = browser.applicationContext
                // If no stored source matches sourceId, the coroutine stops here before any dialog
                // or toast appears.
                val sourceItem = AppDatabase.getDatabase(context).getVideoSourceDao().findById(sourceId) ?: return@launch

                withContext(Dispatchers.Main) {
                    // The loading dialog appears only after the source lookup has succeeded, which
                    // is the reverse of the order used by IMPORT.
                    browser.loadingDialog?.show()
                    ActivityUtils.showToast(
                        browser,
                        R.string.refresh_tip,
                        browser.applicationContext,
                        Toast.LENGTH_LONG
                    )
                }

                // The refresh starts from the tapped item's file_id and reuses this screen's
                // access token together with the stored source record.
                AliYunServiceTool.getAllVideoData(sourceItem, item.file_id, accessToken, "", context)

                withContext(Dispatchers.Main) {
                    // The dialog is dismissed and the success toast shown only after
                    // getAllVideoData returns.
                    browser.loadingDialog?.dismiss()
                    ActivityUtils.showToast(
                        browser,
                        R.string.refresh_success,
                        browser.applicationContext,
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }
}
