/*
 * Saves each slider value to shared preferences as a whole number, under a key chosen by action.
 * It runs on every change, including changes not made by the user.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.databinding.ActivitySettingViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider

class SettingSliderListener(
    private val settingView: SettingView,
    private val action: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when(action){
            // toInt truncates, so a value of 12.7 is stored as 12.
            0->SpUtil.getInstance().putInt2(value.toInt(),settingView.getString(R.string.video_end_time),settingView.applicationContext)
            1->SpUtil.getInstance().putInt2(value.toInt(),"introStart",settingView.applicationContext)
            2->SpUtil.getInstance().putInt2(value.toInt(),"introEnd",settingView.applicationContext)
            else->{
                SpUtil.getInstance().putInt2(value.toInt(),settingView.getString(R.string.fast_forward_rewind_time),settingView.applicationContext)
                // Only the fast-forward slider updates a label, and it shows the float value, for
                // example 10.0s.
                settingView.binding.speedTimeValue.text = value.toString()+"s"
            }
        }

    }
}
