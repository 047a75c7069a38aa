/*
 * Toggles the saved intro start or end time for the current series. If the stored value for that
 * key reads 0, the current playback position in whole seconds is saved; otherwise 0 is saved.
 * TimeSliderListener writes the same intro keys, and this click copies the new value onto the
 * settings slider and label.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import com.pelnolor.afusekt.databinding.PlayViewForSetExoBinding
import com.pelnolor.afusekt.tools.SpUtil

// ── 片头时间按钮 ──
// index: 0 = 设片头开始  其余 = 设片头结束
// 未设置过 → 记录当前播放进度；已设置过 → 清零
class IntroTimeClickListener(
    private val playView: PlayViewExo2,
    private val sourceType: Int,
    private val settingsBinding: PlayViewForSetExoBinding,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // seekBar.progress is divided by 1000 with integer division, so a progress of
                // 93750 stores 93. A position under 1000 stores 0, which the next click reads as
                // unset.
                val setProgressSeconds: Int =
                    if (SpUtil.getInstance().getInt2(sourceType, "introStart" + playView.currentSeriesId, playView.applicationContext
                        ) == 0
                    ) {
                        // 未设置过：用当前播放进度
                        playView.binding.seekBar.progress / 1000
                    } else {
                        // 已设置过：清零
                        0
                    }
                SpUtil.getInstance().putInt2(setProgressSeconds, "introStart" + playView.currentSeriesId, playView.applicationContext)
                // 超出滑块上限时不更新滑块，但仍更新文字
                if (setProgressSeconds.toFloat() <= settingsBinding.introStartTime.valueTo) {
                    // Material Slider rejects a value outside its range. When the assignment is
                    // skipped, the slider keeps its old position while storage and the label hold
                    // the new seconds.
                    settingsBinding.introStartTime.value = setProgressSeconds.toFloat()
                }
                settingsBinding.introStartTimeValue.text = "${setProgressSeconds}s"
            }
            else -> {
                val setProgressSeconds: Int =
                    if (SpUtil.getInstance().getInt2(sourceType, "introEnd" + playView.currentSeriesId, playView.applicationContext
                        ) == 0
                    ) {
                        playView.binding.seekBar.progress / 1000
                    } else {
                        0
                    }
                SpUtil.getInstance().putInt2(setProgressSeconds, "introEnd" + playView.currentSeriesId, playView.applicationContext)
                if (setProgressSeconds.toFloat() <= settingsBinding.introEndTime.valueTo) {
                    settingsBinding.introEndTime.value = setProgressSeconds.toFloat()
                }
                settingsBinding.introEndTimeValue.text = "${setProgressSeconds}s"
            }
        }
    }
}
