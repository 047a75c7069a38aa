/*
 * Opens the detail activity's player menu on a long press, passing a callback built from the
 * video, audio and subtitle streams that the detail activity's current indexes point to.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.View
import com.pelnolor.afusekt.bean.fn.FnStreamData

/**
 * 长按时按当前选中的视频、音频、字幕流打开播放菜单的长按监听器
 */
class FnStreamLongClickListener(
    private val streamData: FnStreamData,
    private val detail: FnVideoDetail,
    private val videoUrl: String,
    private val title: String,
    private val seasonName: String,
    private val posterUrl: String,
    private val durationMs: Long,
    private val selectedLabel: String
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val currentVs = streamData.video_streams[detail.videoStreamIndex]
        // Audio and subtitle indexes are range-checked: an index at or past the list size (for
        // example index 0 with no audio streams) gives null instead of throwing.
        val currentAs = if (streamData.audio_streams.size > detail.audioStreamIndex)
            streamData.audio_streams[detail.audioStreamIndex] else null
        val currentSs = if (streamData.subtitle_streams.size > detail.subtitleStreamIndex)
            streamData.subtitle_streams[detail.subtitleStreamIndex] else null

        detail.showPlayerMenu(v, StreamSelectCallback(
            detail, videoUrl, title, currentVs, currentAs, currentSs,
            seasonName, posterUrl, durationMs, selectedLabel, 1
        ))
        return true
    }
}
