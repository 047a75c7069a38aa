package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AliyunSubtitleCallback(
    private val mpv: PlayViewMpv,
    private val fileId: String,
    private val parentFileId: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // 忽略失败
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val result = GsonBuilder().create()
                .fromJson(response.body.string(), AliYunFileDetail::class.java)
            // Empty code and message together mean success; an error response does nothing.
            if (result.code.isNullOrEmpty() && result.message.isNullOrEmpty()) {
                // Lists the parent folder from its first page, hence the empty marker.
                PlayViewMpv.getSubtitleContentChild(
                    mpv,
                    fileId,
                    result.parent_file_id,
                    "",
                    parentFileId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception, posts TrackItemAction(8) to the UI thread.
            mpv.runOnUiThread(TrackItemAction(mpv, 8))
        }
    }
}
