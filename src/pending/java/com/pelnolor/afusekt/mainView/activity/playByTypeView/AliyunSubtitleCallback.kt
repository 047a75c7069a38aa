package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunFileDetail
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AliyunSubtitleCallback(
    private val playView: PlayViewExo2,
    private val path: String,
    private val name: String,
) : Callback {

    /**
     * Network failures are ignored and no subtitle lookup follows.
     */
    override fun onFailure(call: Call, e: IOException) = Unit

    override fun onResponse(call: Call, response: Response) {
        try {
            val detail = playView.gson.fromJson(
                response.body!!.string(),
                AliYunFileDetail::class.java,
            )
            // Only when both code and message are empty is the parent folder listed, starting from
            // an empty marker.
            if (detail.code.isNullOrEmpty() && detail.message.isNullOrEmpty()) {
                PlayViewExo2.getSubtitleContentChild(
                    playView,
                    path,
                    detail.parent_file_id,
                    "",
                    name,
                )
            }
        } catch (e: Exception) {
            // Any parse or lookup failure posts control task 11 to the UI thread.
            e.printStackTrace()
            playView.runOnUiThread(
                PlayerControlTask(
                    playView,
                    11,
                ),
            )
        }
    }
}
