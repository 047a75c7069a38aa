/*
 * Handles an Aliyun Drive file-detail response for the current video. A reply with neither code
 * nor message set counts as success, and its parent_file_id is passed to requestSubtitleContent
 * together with an empty third argument. Any exception while reading or parsing is printed, and a
 * PlayViewVlcTask built with 3 is posted to the UI thread.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class SubtitleAliyunCallback(
    private val playView: PlayViewVlc,
    private val driveId: String,
    private val accessToken: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val body = response.body.string()
            val fileDetail =
                GsonBuilder().create().fromJson(body, AliYunFileDetail::class.java)
            if (fileDetail.code.isNullOrEmpty() && fileDetail.message.isNullOrEmpty()) {
                // 继续根据当前视频父级文件夹 ID 查找字幕文件
                playView.requestSubtitleContent(
                    driveId,
                    fileDetail.parent_file_id,
                    "",
                    accessToken,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playView.runOnUiThread(PlayViewVlcTask(playView, 3))
        }
    }
}
