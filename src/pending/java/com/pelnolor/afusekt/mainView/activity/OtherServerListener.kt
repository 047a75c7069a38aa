package com.pelnolor.afusekt.mainView.activity

import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment

/**
 * 版本表格弹窗中点击某服务器的版本：关闭弹窗，并在详情页播放该版本（一个版本即一个 media source，序号 0）。
 */
class OtherServerListener(
    private val fragment: CustomBottomSheetDialogFragment,
    private val detail: MediaActivityDetail,
    private val mediaSources: List<SearchDetail>,
    private val pixel: Chip,
    private val videoRange: Chip
) : ShowOtherServerListener {
    override fun showOtherServer(item: com.pelnolor.afusekt.bean.SearchDetailGrid) {
        fragment.dismiss()
        detail.playMediaSource(
            SearchDetail(item.videoSource, listOf(item.mediaSource), item.videoData, item.sourceTvData,
                item.videoId, item.playSessionId, item.playbackPositionTicks), 0
        )
    }
}
