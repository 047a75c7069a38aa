/*
 * Slider listener that applies one danmaku setting, chosen by mode, to the player's danmaku
 * context and saves it to preferences. Mode 0 sets scroll speed, 1 text size, 2 transparency, and
 * any other value the number of scrolling lines.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider
import master.flame.danmaku.danmaku.model.BaseDanmaku

internal class DanmakuSettingListener(private val mpv: PlayViewMpv, private val mode: Int) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (mode) {
            0 -> {
                SpUtil.getInstance().putVideoFloat(mpv, "danmu_speed", value)
                // The speed factor is inverted against 5, so a slider value of 2 gives factor 3,
                // while the raw slider value is what gets stored.
                mpv.danmakuContext?.setScrollSpeedFactor((5 - value).toFloat())
            }

            1 -> {
                // The slider value is a percentage, so 150 scales text to 1.5.
                mpv.danmakuContext?.setScaleTextSize(value / 100)
                if (mpv.binding.danmakuView.isPrepared) {
                    mpv.binding.danmakuView.resume()
                }
                SpUtil.getInstance().putInt2(value.toInt(), "danmaku_size", mpv.applicationContext)
            }

            2 -> {
                mpv.danmakuContext?.setDanmakuTransparency(value)
                SpUtil.getInstance().putVideoFloat(mpv.applicationContext, "danmaku_alpha", value)
            }

            else -> {
                val maxLinesPair = HashMap<Int, Int>()
                maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = value.toInt()
                // setMaximumLines takes the whole map, so the top and bottom limits are reread
                // from preferences (4 when unset) and sent with the new scroll limit.
                maxLinesPair[BaseDanmaku.TYPE_FIX_TOP] = SpUtil.getInstance().getInt2(
                    4, mpv.getString(R.string.top_danmu_lines), mpv.applicationContext)
                maxLinesPair[BaseDanmaku.TYPE_FIX_BOTTOM] = SpUtil.getInstance().getInt2(4, mpv.getString(R.string.bottom_danmu_lines), mpv.applicationContext)
                mpv.danmakuContext?.setMaximumLines(maxLinesPair)
                SpUtil.getInstance().putInt2(
                    value.toInt(), mpv.getString(R.string.scroll_danmu_lines), mpv.applicationContext)
            }
        }
    }
}
