/*
 * Starts playback when a row is clicked. The video, audio and subtitle are taken from the indices
 * last stored on FnVideoDetail by the stream pickers, not from the clicked row.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.fn.FnStreamData
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import kotlinx.coroutines.launch

class VideoStreamClickListener(
    val streamData: FnStreamData,
    val detail: FnVideoDetail,
    val mediaGuid: String,
    val filePath: String,
    val title: String,
    val url: String,
    val position: Long,
    val tag: String
) : OnItemClickListenerView {
    override fun onViewItemClick(view: View?, index: Int) {
        // The video index must be valid, or this lookup throws.
        val chosenVideo = streamData.video_streams[detail.videoStreamIndex]
        // An index at or past the end of the list means no track. For example, with two audio
        // streams and audioStreamIndex 2, chosenAudio is null, which matches the size value
        // FnStreamSelectCallback stores when a version has no audio of its own.
        val chosenAudio = if (streamData.audio_streams.size > detail.audioStreamIndex) {
            streamData.audio_streams[detail.audioStreamIndex]
        } else {
            null
        }
        val chosenSubtitle = if (streamData.subtitle_streams.size > detail.subtitleStreamIndex) {
            streamData.subtitle_streams[detail.subtitleStreamIndex]
        } else {
            null
        }
        detail.lifecycleScope.launch {
            detail.playSelectedStream(
                mediaGuid,
                filePath,
                chosenVideo,
                chosenAudio,
                chosenSubtitle,
                title,
                url,
                position,
                tag
            )
        }
    }
}
