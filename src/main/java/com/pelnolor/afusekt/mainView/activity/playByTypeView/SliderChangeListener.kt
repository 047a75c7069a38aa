/*
 * Applies a Material slider's value to one player or playback setting, shows it in a matching
 * label of the settings binding, and saves it through SpUtil. The sliderId fixed at construction
 * picks the branch. fromUser is not checked, so values set from code are saved too. Each change
 * event writes at once, so every value passed while dragging is stored. Storage keys add
 * mpv.currentSeriesId or mpv.videoId to a fixed prefix, so values are kept per series or per
 * video.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.databinding.PlayViewForSetBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.google.android.material.slider.Slider
import `is`.xyz.mpv.MPVLib

// sliderId selects which player setting the slider edits and persists
class SliderChangeListener(private val mpv: PlayViewMpv, private val binding: PlayViewForSetBinding, private val sliderId: Int) :
    Slider.OnChangeListener {

    /**
     * Takes the same three values with binding first and passes them to the primary constructor in
     * its order.
     */
    constructor(binding: PlayViewForSetBinding, mpv: PlayViewMpv, sliderId: Int) : this(mpv, binding, sliderId)

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (sliderId) {
            0 ->{
                // toInt truncates the value, so 12.7 is stored as 12 under "introEnd" plus the
                // current series id, while the label shows "12.7s".
                SpUtil.getInstance().putInt2(value.toInt(),"introEnd"+mpv.currentSeriesId,mpv.applicationContext)
                binding.introEndTimeValue.text = "${value}s"
            }
            1 -> {
                SpUtil.getInstance().putInt2(value.toInt(),"local_endTime"+mpv.currentSeriesId,mpv.applicationContext)
                binding.endTimeValue.text = "${value}s"
            }
            2 -> {
                // The subtitle position goes straight to mpv, then is saved under a single fixed
                // key rather than per video.
                MPVLib.setPropertyDouble("sub-pos", value.toDouble())
                binding.subPosValueText.text = value.toString()
                SpUtil.getInstance()
                    .putVideoFloat(mpv.applicationContext, "MPVSUBPOS", value)
            }
            3 -> {
                MPVLib.setPropertyDouble("sub-scale", value.toDouble())
                binding.subScaleValueText.text = value.toString()
                SpUtil.getInstance()
                    .putVideoFloat(mpv.applicationContext, "MPVSUBSIZE", value)
            }
            4 -> {
                // The delay is set through the player view, and the key videoId + "sub-delay" lets
                // each video keep its own value.
                mpv.binding.player.setSubDelay(value.toDouble())
                binding.subDelayValueText.text = value.toString()
                if (mpv.sourceType == "emby" || mpv.sourceType == "jellyfin") {
                    SpUtil.getInstance().putVideoFloat(
                        mpv.applicationContext,
                        mpv.videoId + "sub-delay",
                        value
                    )
                } else {
                    SpUtil.getInstance().putVideoFloat(
                        mpv.applicationContext,
                        mpv.videoId + "sub-delay",
                        value
                    )
                }
            }
            5 -> {
                MPVLib.setPropertyDouble("video-zoom", value.toDouble())
                binding.videoScaleValueText.text = value.toString()
                if (mpv.sourceType == "emby" || mpv.sourceType == "jellyfin") {
                    SpUtil.getInstance().putVideoFloat(
                        mpv.applicationContext,
                        mpv.videoId + "video-zoom",
                        value
                    )
                } else {
                    SpUtil.getInstance().putVideoFloat(
                        mpv.applicationContext,
                        mpv.videoId + "video-zoom",
                        value
                    )
                }
            }
            else -> {
                // Any sliderId other than 0 to 5 ends up here and stores the intro start time for
                // the current series.
                SpUtil.getInstance().putInt2(value.toInt(),"introStart"+mpv.currentSeriesId,mpv.applicationContext)
                binding.introStartTimeValue.text = "${value}s"
            }
        }

    }

}
