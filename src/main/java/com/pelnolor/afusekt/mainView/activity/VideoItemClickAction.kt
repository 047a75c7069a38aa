/*
 * Item callback for AllVideoView that passes the clicked Emby item and the VideoSource to
 * MediaServiceRequestTool.onMediaItemClick. The order of the constructor's arguments picks the
 * kind. Source first gives kind 0, which passes the application Context. View first gives kind 1,
 * which logs the item type, shows the loading dialog for TvChannel items and passes the activity
 * itself.
 */
package com.pelnolor.afusekt.mainView.activity

import android.util.Log
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

class VideoItemClickAction : (EmbyMovieItem) -> Unit {
    private val kind: Int
    val source: VideoSource
    val view: AllVideoView

    constructor(source: VideoSource, view: AllVideoView) {
        kind = 0
        this.source = source
        this.view = view
    }

    constructor(view: AllVideoView, source: VideoSource) {
        kind = 1
        this.view = view
        this.source = source
    }

    override fun invoke(embyMovieItem: EmbyMovieItem) {
        val videoSource = source
        val allVideoView = view
        when (kind) {
            // 用应用 Context 请求条目详情
            0 -> MediaServiceRequestTool.onMediaItemClick(embyMovieItem, videoSource, allVideoView.applicationContext)
            // 电视频道先显示对话框，再请求条目详情
            else -> {
                Log.d("item.Type", embyMovieItem.type)
                if (embyMovieItem.type == "TvChannel") {
                    // loadingDialog is nullable, so nothing is shown when it is absent.
                    allVideoView.loadingDialog?.show()
                }
                MediaServiceRequestTool.onMediaItemClick(embyMovieItem, videoSource, allVideoView)
            }
        }
    }
}
