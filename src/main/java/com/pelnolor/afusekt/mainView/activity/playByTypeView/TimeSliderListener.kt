/*
 * Saves a time slider's value as whole seconds under a key built from a prefix and
 * currentSeriesId, so each series keeps its own end time and intro bounds. The introStart and
 * introEnd keys are the same ones IntroTimeClickListener toggles.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.databinding.PlayViewForSetExoBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.slider.Slider

// 时间滑条共用 listener — 0=endTime / 1=introStart / 其余=introEnd，按剧集 id 持久化秒数
class TimeSliderListener(
    private val playView: PlayViewExo2,
    private val settingsBinding: PlayViewForSetExoBinding,
    private val index: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (index) {
            0 -> {
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    "local_endTime${playView.currentSeriesId}",
                    playView.applicationContext
                )
                // The label shows the raw Float while storage truncates it: a value of 12.7 stores
                // 12 but displays "12.7s", and 30 displays "30.0s".
                settingsBinding.endTimeValue.text = "${value}s"
            }
            1 -> {
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    "introStart${playView.currentSeriesId}",
                    playView.applicationContext
                )
                settingsBinding.introStartTimeValue.text = "${value}s"
            }
            else -> {
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    "introEnd${playView.currentSeriesId}",
                    playView.applicationContext
                )
                settingsBinding.introEndTimeValue.text = "${value}s"
            }
        }
    }
}
