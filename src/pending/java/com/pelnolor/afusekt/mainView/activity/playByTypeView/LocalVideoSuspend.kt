/*
 * Loads subtitles for the item's path, first through fetchAliyunSubtitle and then through
 * AliYunServiceTool, and attaches any returned file to the player as a subtitle slave.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AliYunServiceTool
import org.videolan.libvlc.interfaces.IMedia

private suspend fun PlayViewVlc.localVideoSuspend(
    data: TvData,
    source: VideoSource
) {
    fetchAliyunSubtitle(data.path, data.sourceId)
    AliYunServiceTool.instance.fetchSubtitle(data.path, this@localVideoSuspend, source) { subtitleFile ->
        subtitleFile?.let { (_, v) ->
            if (mediaPlayer.isPlaying) {
                mediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, v, true)
            }
        }
    }
}
