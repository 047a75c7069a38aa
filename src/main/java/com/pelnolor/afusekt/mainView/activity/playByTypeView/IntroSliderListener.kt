/*
 * Saves the intro start (sliderType 0), intro end (1) and end time (any other value) sliders per
 * series by appending playView.seriesIdForEpisodes to each key, and writes the value into the
 * matching label.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.databinding.PlayViewForSetBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.slider.Slider

class IntroSliderListener(
    private val playView: PlayViewVlc,
    private val setBinding:PlayViewForSetBinding,
    private val sliderType:Int
): Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {

        when(sliderType){
            0 -> {
                // The stored value is cut to whole seconds, but the label shows the float, so 90
                // reads "90.0s".
                SpUtil.getInstance().putInt2(value.toInt(),"introStart" + playView.seriesIdForEpisodes,playView.applicationContext)
                setBinding.introStartTimeValue.text=value.toString()+"s"
            }
            1 -> {
                SpUtil.getInstance().putInt2(value.toInt(),"introEnd" + playView.seriesIdForEpisodes,playView.applicationContext)
                setBinding.introEndTimeValue.text=value.toString()+"s"
            }
            else -> {
                SpUtil.getInstance().putInt2(value.toInt(),"local_endTime"+ playView.seriesIdForEpisodes,playView.applicationContext)
                setBinding.endTimeValue.text=value.toString()+"s"
            }
        }
    }
}
