/*
 * Runs one deferred UI step on a MediaActivityDetail, chosen by kind. Kind 0 reads the ellipsis
 * count of the overview text's last line. Kinds 1 and 2 both scroll the episode list to the
 * activity's episodePosition. Any other kind smooth-scrolls the version list to its top.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool

class DetailViewRunnable(private val activity: MediaActivityDetail,
                         private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 测量概述文本最后一行的省略情况
            0 -> {
                val overview = activity.binding.overview
                val layout = overview.layout
                // layout is null until the TextView has been laid out, so the measurement is
                // skipped in that case.
                if (layout != null) {
                    val lines = overview.lineCount
                    val ellipsisCount = layout.getEllipsisCount(lines - 1)
                }
            }
            // 剧集列表滚动到当前集
            1 -> SystemTool.scrollToPosition(
                activity.binding.episodeList, activity.episodePosition
            )
            2 -> SystemTool.scrollToPosition(
                activity.binding.episodeList, activity.episodePosition
            )
            // 多版本列表滚回顶部
            else -> activity.binding.multipleServerVersionList.smoothScrollToPosition(0)
        }
    }
}
