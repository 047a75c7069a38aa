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
        // indexOf compares with equals; a stream not in filterStreamList gives -1, and that -1 is
        // what gets stored.
        val streamIndex = filterStreamList.indexOf(stream)
        // A track is recorded only when the current index is not already -1, so a -1 state is
        // never changed here. For source id "s1" and key "k", the keys are "s1-k-subtitle" and
        // "s1-k-audio".
        val needsSubtitle = streamType == "subtitle" &&
            videoDetail.selectedSubtitleIndex != -1
        if (needsSubtitle) {
            subtitleIcon.setGone()
            videoDetail.selectedSubtitleIndex = streamIndex
            SpUtil.getInstance().putInt2(
                streamIndex,
                videoSource.id + "-" + key + "-subtitle",
                videoDetail.applicationContext,
            )
        }
        if (streamType == "audio" &&
            videoDetail.selectedAudioIndex != -1
        ) {
            videoDetail.selectedAudioIndex = streamIndex
            SpUtil.getInstance().putInt2(
                streamIndex,
                videoSource.id + "-" + key + "-audio",
                videoDetail.applicationContext,
            )
        }
        // The sheet closes for every stream type, even when nothing was recorded.
        materialBottomDrawer.dismiss()
    }
}
