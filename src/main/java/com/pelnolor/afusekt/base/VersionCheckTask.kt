/*
 * Compares the installed app's version code with the server's "version" field. Only when the
 * server version is higher does it post the server's version name, update flag, content and URL as
 * UpdateDate to the shared view model's errorLiveData.
 */
package com.pelnolor.afusekt.base

import android.content.pm.PackageInfo
import android.os.Build
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.UpdateDate
import org.json.JSONObject

class VersionCheckTask {
    companion object {
        fun showUpdateIfNewer(versionCode: PackageInfo, jsonObject: JSONObject) {
            // Uses longVersionCode on API 28 and above, otherwise the deprecated int code widened
            // to Long.
            val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                versionCode.longVersionCode
            }else {
                @Suppress("DEPRECATION")
                versionCode.versionCode.toLong()
            }
            // getInt throws JSONException if "version" is missing; the other four fields are read
            // only when an update is newer.
            val serverVersion = jsonObject.getInt("version")

            if (currentVersion < serverVersion) {
                val versionName = jsonObject.getString("versionName")
                val update = jsonObject.getBoolean("update")
                val versionContent = jsonObject.getString("versionContent")
                val versionUrl = jsonObject.getString("versionUrl")

                // 发送更新通知到ViewModel
                val viewModel = MediaAllDataShareViewModel.getInstance()
                viewModel.errorLiveData.setValue(
                    UpdateDate(versionName, update, versionContent, versionUrl)
                )
            }
        }
    }

}
