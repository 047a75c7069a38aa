/*
 * Saves a danmaku slider's value as an int preference under keys[position].
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.slider.Slider

class DanmakuSliderListener(
    val view: DanmakuSettingView,
    val keys: ArrayList<String>,
    val position: Int,
) : Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        // Runs for user and programmatic changes alike; toInt truncates, so 2.7 is stored as 2.
        SpUtil.getInstance().putInt(value.toInt(), keys[this.position], view.applicationContext)
    }
}
