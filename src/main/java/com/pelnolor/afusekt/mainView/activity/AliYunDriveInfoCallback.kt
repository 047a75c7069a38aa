/*
 * OkHttp callback that turns a drive-info response into entries for the file picker. It parses the
 * body with Gson and adds a labelled backup drive and resource drive when their ids are present.
 * It then hands the shared list to the adapter on the UI thread.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.AliYunDriveInfo
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import java.io.IOException
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AliYunDriveInfoCallback(
    private val results: ArrayList<VideoBrowser.AliYunDrive>,
    private val browser: VideoBrowser,
    private val adapter: FileSelectAdapter
) : Callback {

    /**
     * OkHttp calls this off the main thread, so UI work is posted through runOnUiThread.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val info = Gson().fromJson(response.body.string(), AliYunDriveInfo::class.java)
            // Without a user_id, nothing is added and the adapter is left untouched.
            if (info.user_id.isNullOrEmpty()) return
            val backup = info.backup_drive_id
            if (!backup.isNullOrEmpty()) {
                results.add(VideoBrowser.AliYunDrive(info.backup_drive_id, browser.resources.getString(R.string.back_up_drive)))
            }
            val resource = info.resource_drive_id
            if (!resource.isNullOrEmpty()) {
                results.add(VideoBrowser.AliYunDrive(info.resource_drive_id, browser.resources.getString(R.string.resource_drive)))
            }
            // The caller owns results. Both drives, when found, are appended before this single
            // adapter update.
            browser.runOnUiThread { adapter.addItems(results) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network failures are dropped, so the picker keeps whatever it already had.
     */
    override fun onFailure(call: Call, e: IOException) {}
}
