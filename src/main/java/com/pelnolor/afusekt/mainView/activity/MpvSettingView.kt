/*
 * Settings screen for mpv playback options. Each switch and the cache slider start from values
 * stored in SpUtil. Each control's clicks go to MpvSettingClickListener with its own integer code:
 * 0 for back, 1 for fast decode, 2 for gpu next, 3 for decode type and 4 for adding config. Slider
 * changes go to SliderChangeListener with code 2.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityMpvSettingViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * Mpv自定义设置
 */
class MpvSettingView :
    BaseActivity<ActivityMpvSettingViewBinding>(ActivityMpvSettingViewBinding::inflate) {
    override fun onInitViews() {
        binding.toolBar.setNavigationOnClickListener(MpvSettingClickListener(this, 0))
        // Reads false when the key was never stored. This key is a literal string, while the other
        // keys come from string resources.
        binding.videoFastdecode.isChecked =
            SpUtil.getInstance().getBoolean2(applicationContext, "video_fastdecode", false)
        binding.videoFastdecodeBox.setOnClickListener(MpvSettingClickListener(this, 1))

        binding.gupNextSwitch.isChecked =
            SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.gpu_next), false)
        binding.gpuNext.setOnClickListener(MpvSettingClickListener(this, 2))

        binding.decodeSwitch.isChecked =
            SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.video_code_type), false)
        binding.videoCodeDefaultSwBox.setOnClickListener(MpvSettingClickListener(this, 3))
        binding.configAdd.setOnClickListener(MpvSettingClickListener(this, 4))
        binding.progressCache.setOnFocusChangeListener(FocusStyleListener(
            this, 3))
        // The cache size defaults to 64 when it is unset. The stored Int becomes a Float for the
        // slider, so the label shows "64.0".
        binding.progressCache.value =
            SpUtil.getInstance().getInt2(64, getString(R.string.cacheMegs), applicationContext)
                .toFloat()
        binding.progressValue.text = binding.progressCache.value.toString()
        binding.progressCache.addOnChangeListener(SliderChangeListener(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
