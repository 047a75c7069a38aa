/*
 * Gives each playback control its focus styling: the focused control turns black and goes back to
 * white on losing focus, and some controls show a hint while focused. Hints go to two shared text
 * views, configTips and extendTip, which a control clears on losing focus. Because several
 * controls write to the same view, the text shown is whatever the last focus change left there.
 * The index fixed at construction picks the branch, and the default branch also scales the focused
 * view.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.graphics.Color
import android.view.View
import com.pelnolor.afusekt.bean.DanmuContent
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

// index 含义：
//   0 = jump 按钮
//   1 = 弹幕条目（获焦时显示弹幕匹配提示）
//   2 = singleSongRepeat 播控条目
//   3 = ffmpeg 播控条目（获焦时显示 ffmpeg 提示）
//   4 = timeClock 播控条目
//   5 = 播放器设置提示
//   6 = 字幕提示
//   其余 = 进度条（缩放 + 进度文字颜色）
class ExoFocusChangeListener(
    private val playView: PlayViewExo2,
    private val index: Int
) : View.OnFocusChangeListener {

    /**
     * Android calls this once on gaining focus and once on losing it, so each branch sets both
     * states to keep colours from sticking.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (index) {
            0 -> {
                if (hasFocus) {
                    playView.binding.jump.setTextColor(Color.BLACK)
                } else {
                    playView.binding.jump.setTextColor(Color.WHITE)
                }
            }
            1 -> {
                if (hasFocus) {
                    playView.binding.playViewOtherControl.danTitle.setTextColor(Color.BLACK)
                    playView.binding.playViewOtherControl.danStatus.setColorFilter(Color.BLACK)
                    // The flow's value is read only at focus time, so a match that arrives later
                    // is not shown until focus returns. The fallback branch runs when content, its
                    // api or the api text is empty, and then only the plain hint is shown.
                    val content = playView.viewModel.danmuContentFlow.value
                    // 有弹幕源时附加匹配信息；源为空串时保持原提示不变
                    content?.api?.takeIf { it.isNotEmpty() }?.let { api ->
                        val match = playView.getString(R.string.danmaku_match, api, content.count)
                        playView.binding.playViewOtherControl.configTips.text =
                            playView.getString(R.string.danmu_tips) + "," + match
                    } ?: run {
                        playView.binding.playViewOtherControl.configTips.text =
                            playView.getString(R.string.danmu_tips)
                    }
                } else {
                    playView.binding.playViewOtherControl.danTitle.setTextColor(Color.WHITE)
                    playView.binding.playViewOtherControl.danStatus.setColorFilter(Color.WHITE)
                    playView.binding.playViewOtherControl.configTips.text = ""
                }
            }
            2 -> {
                if (hasFocus) {
                    playView.binding.playViewOtherControl.singleSongRepeatTitle.setTextColor(Color.BLACK)
                    playView.binding.playViewOtherControl.singleSongRepeatStatus.setColorFilter(Color.BLACK)
                } else {
                    playView.binding.playViewOtherControl.singleSongRepeatTitle.setTextColor(Color.WHITE)
                    playView.binding.playViewOtherControl.singleSongRepeatStatus.setColorFilter(Color.WHITE)
                }
            }
            3 -> {
                if (hasFocus) {
                    playView.binding.playViewOtherControl.ffmpegTitle.setTextColor(Color.BLACK)
                    playView.binding.playViewOtherControl.ffmpegStatus.setColorFilter(Color.BLACK)
                    // This hint shares extendTip with the player-settings hint of index 5.
                    playView.binding.playViewOtherControl.extendTip.text = playView.getString(R.string.ffmpeg_tip)
                } else {
                    playView.binding.playViewOtherControl.ffmpegTitle.setTextColor(Color.WHITE)
                    playView.binding.playViewOtherControl.ffmpegStatus.setColorFilter(Color.WHITE)
                    playView.binding.playViewOtherControl.extendTip.text = ""
                }
            }
            4 -> {
                // extendTip is cleared on both gaining and losing focus here, which wipes any
                // ffmpeg or player-settings hint left by a neighbouring control.
                playView.binding.playViewOtherControl.extendTip.text = ""
                if (hasFocus) {
                    playView.binding.playViewOtherControl.timeClockTitle.setTextColor(Color.BLACK)
                    playView.binding.playViewOtherControl.timeClockStatus.setColorFilter(Color.BLACK)
                } else {
                    playView.binding.playViewOtherControl.timeClockTitle.setTextColor(Color.WHITE)
                    playView.binding.playViewOtherControl.timeClockStatus.setColorFilter(Color.WHITE)
                }
            }
            5 -> {
                if (hasFocus) {
                    playView.binding.playViewOtherControl.extendTip.text = playView.getString(R.string.player_set_tips)
                } else {
                    playView.binding.playViewOtherControl.extendTip.text = ""
                }
            }
            6 -> {
                if (hasFocus) {
                    playView.binding.playViewOtherControl.configTips.text =
                        playView.getString(R.string.player_subtitle_tips)
                } else {
                    playView.binding.playViewOtherControl.configTips.text = ""
                }
            }
            // 默认分支：进度条 focus 动画
            else -> {
                // view must be non-null here, or the !! throws. The focused view targets 1.02
                // times its size, and animateScale receives hasFocus for both gaining and losing
                // focus.
                SystemTool.animateScale(hasFocus, view!!, 1.02f)
                if (hasFocus) {
                    playView.binding.progressNow.setTextColor(Color.WHITE)
                    playView.binding.progressAll.setTextColor(Color.WHITE)
                } else {
                    // On focus loss both progress labels fall back to the btn_icon_no_select
                    // colour instead of white.
                    playView.binding.progressNow.setTextColor(playView.getColor(R.color.btn_icon_no_select))
                    playView.binding.progressAll.setTextColor(playView.getColor(R.color.btn_icon_no_select))
                }
            }
        }

    }
}
