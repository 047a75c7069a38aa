/*
 * Applies and saves the danmaku sliders of the settings panel. sliderType picks speed (0), text
 * size (1), transparency (2), or scroll line count for any other value. Each change goes to
 * playView.danmakuContext when it exists and is stored through SpUtil.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider

class DanmakuSliderListener(
    private val playView: PlayViewVlc,
    private val sliderType:Int): Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when(sliderType){
            0 -> {
                SpUtil.getInstance().putVideoFloat(playView, "danmu_speed", value)
                // The slider value is inverted into the speed factor, so a value of 1 gives factor
                // 4 and a value of 3 gives factor 2.
                playView.danmakuContext?.setScrollSpeedFactor(5 - value)
            }
            1 -> {
                // The slider works in percent, so 150 gives a text scale of 1.5.
                playView.danmakuContext?.setScaleTextSize(value / 100)
                if (playView.binding.danmakuView.isPrepared) {
                    playView.binding.danmakuView.resume()
                }
                SpUtil.getInstance().putInt2(value.toInt(), "danmaku_size",playView)
            }
            2 -> {
                playView. danmakuContext?.setDanmakuTransparency(value)
                SpUtil.getInstance().putVideoFloat(playView.applicationContext, "danmaku_alpha", value)
            }
            else -> {
                // 键 1、5、4 分别对应滚动、顶部、底部弹幕的最大行数
                val maxLinesPair = HashMap<Int, Int>().apply{
                    put(1, value.toInt())
                    // The top and bottom counts have no slider here, so their saved values
                    // (default 4) are read again to keep them in the map.
                    put(5, SpUtil.getInstance().getInt2(4, playView.getString(R.string.top_danmu_lines),playView.applicationContext))
                    put(4, SpUtil.getInstance().getInt2(4, playView.getString(R.string.bottom_danmu_lines),playView.applicationContext))
                }
                playView.danmakuContext?.setMaximumLines(maxLinesPair)
                SpUtil.getInstance().putInt2(value.toInt(), playView.getString(R.string.scroll_danmu_lines),playView.applicationContext)
            }
        }
    }
}
