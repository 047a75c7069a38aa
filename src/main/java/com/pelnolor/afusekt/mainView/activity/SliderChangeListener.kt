/*
 * Saves a slider's value to preferences each time it changes, with mode choosing the key and the
 * screen type. fromUser is ignored, so values set from code are saved too.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider

class SliderChangeListener(
    val view: BaseActivity<*>,
    val mode: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Values are truncated toward zero before saving, e.g. 12.7 stores 12.
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    view.getString(R.string.banner_loop_time),
                    view
                )
            }
            1 -> {
                view as ExoPlayerConfig
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    "exo-cache-memery-size",
                    view.applicationContext
                )
                // The label shows the raw float, so 64 appears as "64.0" while the stored value is
                // 64.
                view.binding.progressValue.text = "${value}"

            }
            2 -> {
                view as MpvSettingView
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    view.getString(R.string.cacheMegs),
                    view.applicationContext
                )
                view.binding.progressValue.text = "${value}"
            }
            else -> {
                // Any other mode expects a poster screen; another activity type throws
                // ClassCastException.
                view as PosterShowView
                SpUtil.getInstance().putInt2(
                    value.toInt(),
                    view.getString(R.string.cover_size),
                    view.applicationContext
                )
            }
        }
    }
}
