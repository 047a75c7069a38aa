/*
 * Maps one subtitle or danmaku slider, chosen by index, to an immediate change on the view or
 * danmaku context plus a saved value, so each drag both previews and stores the setting. Every
 * call acts on the PlayViewExo2 passed in. When danmakuContext is null its calls are skipped, but
 * the SpUtil writes still happen.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider

// ── 字幕 / 弹幕样式调节 ──
// index: 0=字幕位置(EXOSUBPOS)  1=字幕大小(EXOSUBTitleSIZE)  2=弹幕速度  3=弹幕大小
//        4=滚动弹幕行数(连同顶部/底部行数写入最大行数 map)  其余=弹幕透明度
class DanmakuSettingListener2(
    private val playView: PlayViewExo2,
    private val index: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (index) {
            0 -> {
                SpUtil.getInstance().putVideoFloat(playView, "EXOSUBPOS", value)
                // The offset scales with the subtitle view's current height. A height of 200 px
                // and a value of 0.1 give translationY -20, lifting the view 20 px. A view not yet
                // laid out has height 0 and does not move.
                val realTranY = playView.binding.customSubtitleView.height * value
                playView.binding.customSubtitleView.translationY = -realTranY
            }
            1 -> {
                SpUtil.getInstance().putVideoFloat(playView, "EXOSUBTitleSIZE", value)
                // A value of 50 gives scale 1.0 and 75 gives 1.5. The pivot at bottom centre keeps
                // the subtitle's lower edge in place while it grows.
                val realSize = value / 50f
                playView.binding.customSubtitleView.apply {
                    scaleX = realSize
                    scaleY = realSize
                    pivotX = width / 2f
                    pivotY = height.toFloat()
                }
            }
            2 -> {
                SpUtil.getInstance().putVideoFloat(playView, "danmu_speed", value)
                // Speed is inverted: value 1 gives factor 4 and value 4 gives factor 1.
                playView.danmakuContext?.setScrollSpeedFactor((5 - value))
            }
            3 -> {
                playView.danmakuContext?.setScaleTextSize((value / 100))
                if (playView.binding.danmakuView.isPrepared) {
                    playView.binding.danmakuView.resume()
                }
                SpUtil.getInstance().putInt2(value.toInt(), "danmaku_size", playView)
            }
            4 -> {
                val lines = value.toInt()
                val max = HashMap<Int, Int>()
                max[1] = lines
                max[5] = SpUtil.getInstance().getInt2(4, playView.getString(R.string.top_danmu_lines), playView.applicationContext)
                max[4] = SpUtil.getInstance().getInt2(4, playView.getString(R.string.bottom_danmu_lines), playView.applicationContext)
                playView.danmakuContext?.setMaximumLines(max)
                SpUtil.getInstance().putInt2(lines, playView.getString(R.string.scroll_danmu_lines), playView.applicationContext)
            }
            else -> {
                playView.danmakuContext?.setDanmakuTransparency(value)
                SpUtil.getInstance().putVideoFloat(playView.applicationContext, "danmaku_alpha", value)
            }
        }
    }
}
