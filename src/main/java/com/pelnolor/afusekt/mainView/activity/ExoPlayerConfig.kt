/*
 * Builds the ExoPlayer settings screen: when set up, it reads stored values through SpUtil, shows
 * them on switches and a cache-size slider, and gives each row a listener made from this activity
 * plus a numeric code. No value is written here; every change goes through the attached listeners.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityExoPlayerConfigBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class ExoPlayerConfig : BaseActivity<ActivityExoPlayerConfigBinding>(ActivityExoPlayerConfigBinding::inflate) {
    override fun onInitData() {
        // The second listener argument selects which action the shared listener performs
        binding.toolBar.setNavigationOnClickListener(ExoPlayerConfigClickListener(this, 0))
        binding.decodeView.setOnClickListener(ExoPlayerConfigClickListener(this, 7))
        // A missing key reads as true, so ASS subtitle support shows as enabled on a fresh
        // install.
        binding.assStatus.isChecked = SpUtil.getInstance().getBoolean(this, "exo_subtitle_ass", true)
        binding.assSupport.setOnClickListener(ExoPlayerConfigClickListener(this, 8))

        binding.audioOffloadStatus.isChecked =
            SpUtil.getInstance().getBoolean(applicationContext, "audioOffloadStatus", true)
        binding.audioOffload.setOnClickListener(ExoPlayerConfigClickListener(this, 9))

        binding.ffmpegStatus.isChecked = SpUtil.getInstance().getBoolean(
            applicationContext, getString(R.string.exoplayer_ffmpeg), true
        )


        // With nothing stored, only the OkHttp data source switch starts checked; the default
        // source and ignore-certificate switches start off.
        val forceDefaultDattaSource = SpUtil.getInstance().getBoolean(this, "forceDefaultDattaSource", false)
        val forceOkhttpDattaSource = SpUtil.getInstance().getBoolean(this, "forceOkhttpDattaSource", true)
        val forceIgnoreCertificate = SpUtil.getInstance().getBoolean(this, "forceIgnoreCertificate", false)

        binding.forceDefaultStatus.isChecked = forceDefaultDattaSource
        binding.forceOkhttpStatus.isChecked = forceOkhttpDattaSource
        binding.forceIgnoreCertificateStatus.isChecked = forceIgnoreCertificate
        binding.forceDefault.setOnClickListener(
            ExoPlayerConfigClickListener(this, 10)
        )
        binding.forceOkhttp.setOnClickListener(
            ExoPlayerConfigClickListener(this, 11)
        )
        binding.forceIgnoreCertificate.setOnClickListener(
            ExoPlayerConfigClickListener(this, 1)
        )

        binding.localCacheStatus.isChecked = SpUtil.getInstance().getBoolean(this, "userLocalCache", false)
        binding.localCache.setOnClickListener(ExoPlayerConfigClickListener(this, 2))


        binding.ffmpeg.setOnClickListener(ExoPlayerConfigClickListener(this, 3))

        binding.progressCacheMemery.onFocusChangeListener = FocusStyleListener(this, 1)

        // Arguments run fallback, key, context; an unset size falls back to DEFAULT_VALUE, so the
        // slider starts at 0.0.
        binding.progressCacheMemery.value = SpUtil.getInstance()
            .getInt(DEFAULT_VALUE, "exo-cache-memery-size", applicationContext).toFloat()
        // The label shows the float form, so a stored 64 reads "64.0".
        binding.progressValue.text = binding.progressCacheMemery.value.toString()
        binding.progressCacheMemery.addOnChangeListener(
            SliderChangeListener(this, 1)
        )

        val isa = SpUtil.getInstance().getBoolean(
            applicationContext,
            "ExoCacheAlwaysLoad",
            true
        )

        binding.cacheAlwaysLoad.setChecked(isa)
        binding.cacheAlwaysLoadBox.setOnClickListener(ExoPlayerConfigClickListener(this, 4))

        // This runs after the earlier assignment, so the switch ends up showing the "offload" key,
        // not "audioOffloadStatus".
        binding.audioOffloadStatus.isChecked =
            SpUtil.getInstance().getBoolean(this, "offload", true)
        // A view keeps one click listener, so code 5 replaces the code 9 listener set above.
        binding.audioOffload.setOnClickListener(ExoPlayerConfigClickListener(this, 5))
        binding.autoFfmpegStatus.isChecked =
            SpUtil.getInstance().getBoolean(this, getString(R.string.auto_ffmpeg), true)
        binding.autoFfmpeg.setOnClickListener(ExoPlayerConfigClickListener(this, 6))
    }

    companion object {
        /**
         * Fallback cache-memory size used when no value has been saved.
         */
        const val DEFAULT_VALUE = 0
    }
}
