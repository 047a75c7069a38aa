package com.pelnolor.afusekt.mainView.activity

import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone

/**
 * Plex 字幕/音轨选择回调：记录所选轨道序号并关闭弹窗。
 */
internal class PlexStreamSelectionCallback(
    private val filterStreamList: ArrayList<PlexDetailStream>,
    private val streamType: String,
    private val videoDetail: PlexVideoDetail,
    private val subtitleIcon: Chip,
    private val videoSource: VideoSource,
    private val key: String,
    private val materialBottomDrawer: CustomBottomSheetDialogFragment,
) : Function1<Any, Unit> {
    override fun invoke(stream: Any) {
        stream as PlexDetailStream
        // indexOf compares with equals; a stream not in filterStreamList gives -1.
        val streamIndex = filterStreamList.indexOf(stream)
        // A track is recorded only when the picked stream is in the list. For source id "s1" and
        // key "k", the keys are "s1-k-subtitle" and "s1-k-audio".
        val needsSubtitle = streamType == "subtitle" &&
            streamIndex != -1
        if (needsSubtitle) {
            subtitleIcon.setGone()
            videoDetail.selectedSubtitleIndex = streamIndex
            SpUtil.getInstance().putInt2(
                streamIndex,
                videoSource.id + "-" + key + "-subtitle",
                videoDetail.applicationContext,
            )
            videoDetail.binding.selectSubtitle.text = stream.displayTitle
        }
        if (streamType == "audio" &&
            streamIndex != -1
        ) {
            videoDetail.selectedAudioIndex = streamIndex
            SpUtil.getInstance().putInt2(
                streamIndex,
                videoSource.id + "-" + key + "-audio",
                videoDetail.applicationContext,
            )
            videoDetail.binding.selectAudio.text = stream.displayTitle
        }
        // The sheet closes for every stream type, even when nothing was recorded.
        materialBottomDrawer.dismiss()
    }
}
