package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AliYunFileDetail
import java.io.IOException
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The Aliyun drive detail of the playing file: its parent folder is then listed for subtitle and
 * danmaku files. activity is the PlayViewExo2 or the PlayViewMpv that asked; path is the drive id
 * and name the access token.
 */
internal class AliyunSubtitleCallback(
    private val activity: BaseActivity<*>,
    private val path: String,
    private val name: String,
) : Callback {

    /**
     * Network failures are ignored and no subtitle lookup follows.
     */
    override fun onFailure(call: Call, e: IOException) = Unit

    override fun onResponse(call: Call, response: Response) {
        try {
            val detail = GsonBuilder().create().fromJson(
                response.body!!.string(),
                AliYunFileDetail::class.java,
            )
            // Only when both code and message are empty is the parent folder listed, starting from
            // an empty marker.
            if (detail.code.isNullOrEmpty() && detail.message.isNullOrEmpty()) {
                if (activity is PlayViewMpv) {
                    PlayViewMpv.getSubtitleContentChild(activity, path, detail.parent_file_id, "", name)
                } else PlayViewExo2.getSubtitleContentChild(
                    activity as PlayViewExo2,
                    path,
                    detail.parent_file_id,
                    "",
                    name,
                )
            }
        } catch (e: Exception) {
            // Any parse or lookup failure posts control task 11 to the UI thread.
            e.printStackTrace()
            if (activity is PlayViewMpv) activity.runOnUiThread { activity.showSubtitleError() }
            else activity.runOnUiThread(
                PlayerControlTask(
                    activity as PlayViewExo2,
                    11,
                ),
            )
        }
    }
}
