/*
 * Stores the chosen subtitle track index on an mpv play activity (index 0) or a vlc one (any other
 * index).
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusektv.R

// mpv / vlc 字幕轨道切换：参数为 (轨道序号, 标题)。
class SubtitleTrackCallback(
    private val activity: BaseActivity<*>,
    private val index: Int
) : (Any, Any) -> Unit {
    /**
     * activity must be a PlayViewMpv for index 0 and a PlayViewVlc otherwise, or the cast throws
     * ClassCastException. Both arguments are cast to Int and String the same way.
     */
    override fun invoke(trackIndex: Any, trackTitle: Any) {
        when (index) {
            0 -> {
                val mpv = activity as PlayViewMpv
                val trackId = trackIndex as Int
                val title = trackTitle as String
                // emby / jellyfin 只记录序号；其他源仅在字幕项上记录并保存
                if (mpv.sourceType != "emby" && mpv.sourceType != "jellyfin") {
                    // For sources other than emby and jellyfin, a pick whose title is not the
                    // subtitle_text string changes nothing. A matching pick sets
                    // translationSubtitleIndex and saves it.
                    if (title == mpv.getString(R.string.subtitle_text)) {
                        mpv.translationSubtitleIndex = trackId
                        mpv.saveTrackSetting(trackId, "subtitle")
                    }
                } else {
                    mpv.translationSubtitleIndex = trackId
                }
            }
            else -> {
                val vlc = activity as PlayViewVlc
                val trackId = trackIndex as Int
                val title = trackTitle as String
                // Same rule as the mpv branch, but it writes subtitleSecondIndex and saves through
                // saveSubtitleSetting.
                if (vlc.sourceType != "emby" && vlc.sourceType != "jellyfin") {
                    if (title == vlc.getString(R.string.subtitle_text)) {
                        vlc.subtitleSecondIndex = trackId
                        vlc.saveSubtitleSetting(trackId, "subtitle")
                    }
                } else {
                    vlc.subtitleSecondIndex = trackId
                }
            }
        }
    }
}
