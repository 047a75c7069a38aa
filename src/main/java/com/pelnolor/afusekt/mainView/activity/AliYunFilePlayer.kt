/*
 * Plays an AliYun drive file by fetching a download URL and passing it to playVideoUrl. The URL
 * comes from a POST on the IO dispatcher that carries the drive token and the file's drive_id and
 * file_id.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusektv.R
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.playAliYunFile(
    item: AliYunDriveListItem,
    sourceId: String,
    driveToken: String
) {
    try {
        val response = withContext(Dispatchers.IO) {
            OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                Api.fileDownloadUrl,
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(mapOf("drive_id" to item.drive_id, "file_id" to item.file_id)),
                driveToken
            )
        }
        val videoInfoObj = GsonBuilder().create()
            .fromJson(response.body.string(), AliYunDownloadInfo::class.java)
        val downloadUrl = videoInfoObj.url

        // Null and empty URLs both take the toast branch, so playVideoUrl never receives a blank
        // address.
        if (!downloadUrl.isNullOrEmpty()) {
            playVideoUrl(videoInfoObj.url, sourceId, item.name, "AliYun", "")
        } else {
            Toast.makeText(
                this,
                getString(R.string.the_file_was_retrieved_with_some_issues),
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: Exception) {
        // Any failure in the request, body read or parse is only logged, and the user sees no
        // message.
        e.printStackTrace()
    }
}
