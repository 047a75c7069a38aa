package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * The libVLC options the VLC settings screen sets: init reads the stored ones, the setters change
 * them for the player that builds its options from here.
 */
object Settings {
    var isAudioDigitalOutputEnabled = false
    var matchFrameRate = false
        private set
    var hardwareAccelerationMode = 0
        private set

    fun init(context: Context) {
        val sp = SpUtil.getInstance()
        isAudioDigitalOutputEnabled = sp.getBoolean2(context, context.getString(R.string.audio_digital_title), false)
        matchFrameRate = sp.getBoolean2(context, context.getString(R.string.video_match_frame_rate_title), false)
        hardwareAccelerationMode = sp.getInt2(context, context.getString(R.string.hardware_acceleration), VlcPlayerConfig.DEFAULT_VALUE)
    }

    @JvmName("changeMatchFrameRate")
    fun setMatchFrameRate(enabled: Boolean) {
        matchFrameRate = enabled
    }

    @JvmName("changeHardwareAccelerationMode")
    fun setHardwareAccelerationMode(mode: Int) {
        hardwareAccelerationMode = mode
    }
}
