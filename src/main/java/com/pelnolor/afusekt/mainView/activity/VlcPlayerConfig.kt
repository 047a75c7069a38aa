/*
 * Settings screen for player options. Each row toggles or picks a value stored through SpUtil. The
 * audio, frame-rate and hardware rows also push the new value into Settings. Every click handler
 * reads the stored value at click time rather than the widget state, writes the new value, then
 * refreshes the widget. Settings.init(application) is called before each Settings write.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityVlcPlayerConfigBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class VlcPlayerConfig:
    BaseActivity<ActivityVlcPlayerConfigBinding>(ActivityVlcPlayerConfigBinding::inflate){
   override  fun onInitData(){
            // All keys come from string resources. Every read defaults to false or DEFAULT_VALUE
            // when nothing has been stored yet.
            val sp = SpUtil.getInstance()
            binding.enableFrameSkip.isChecked = sp.getBoolean2(applicationContext,getString(R.string.enable_frame_skip),false)
            binding.audioDigitalStatus.isChecked = sp.getBoolean2(this,getString(R.string.audio_digital_title),false)

            // A click flips the stored flag, so a stored false becomes true. The checkbox is then
            // reloaded from storage, and Settings receives the same flipped value.
            binding.audioDigital.setOnClickListener {
                val spFirst = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.audio_digital_title),false)
                SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.audio_digital_title),!spFirst)
                binding.audioDigitalStatus.isChecked = sp.getBoolean2(applicationContext,getString(R.string.audio_digital_title),false)
                Settings.init(application)
                Settings.isAudioDigitalOutputEnabled = !spFirst
            }
            // Unlike the other toggles, frame skip is only persisted; nothing here passes it to
            // Settings.
            binding.enableFrameSkipBox.setOnClickListener {
                val spFirst = sp.getBoolean2(applicationContext,getString(R.string.enable_frame_skip),false)
                SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.enable_frame_skip),!spFirst)
                binding.enableFrameSkip.isChecked =
                    sp.getBoolean2(applicationContext,getString(R.string.enable_frame_skip),false)

            }
            binding.videoMatchFrameRateTitle.isChecked = sp.getBoolean2(applicationContext,getString(R.string.video_match_frame_rate_title),false)

            // Follows the same flip-and-reload steps as the audio row, then sends the flipped
            // value to Settings.setMatchFrameRate.
            binding.videoMatchFrameRate.setOnClickListener {
                val spFirst = SpUtil.getInstance().getBoolean2(applicationContext,getString(R.string.video_match_frame_rate_title),false)
                SpUtil.getInstance().putBoolean2(applicationContext,getString(R.string.video_match_frame_rate_title),!spFirst)
                binding.videoMatchFrameRateTitle.isChecked =
                    sp.getBoolean2(applicationContext,getString(R.string.video_match_frame_rate_title),false)
                Settings.init(application)
                Settings.setMatchFrameRate(!spFirst)
            }

            // The stored mode indexes this three-item array, so it must be 0, 1 or 2. With nothing
            // stored, it shows the first label.
            binding.hardwareAccelerationValue.text =
                arrayOf("Disable", "Decode", "Full Acceleration")[sp.getInt2(applicationContext,getString(R.string.hardware_acceleration),DEFAULT_VALUE)]
            binding.hardwareAcceleration.setOnClickListener {
                var current = SpUtil.getInstance().getInt2(applicationContext, getString(R.string.hardware_acceleration), DEFAULT_VALUE)
                val showValue = arrayOf("Disable", "Decode", "Full Acceleration")
                // The dialog opens with the stored mode preselected. Choosing item i stores i,
                // shows its label, passes i to Settings and closes the dialog; for example,
                // picking Decode stores 1.
                MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Material3_MaterialAlertDialog)
                    .setTitle(resources.getString(R.string.choose))
                    .setSingleChoiceItems(showValue, current) { dialog, value ->
                        current = value
                        SpUtil.getInstance().putInt2(applicationContext, getString(R.string.hardware_acceleration), value)
                        binding.hardwareAccelerationValue.text = showValue[value]
                        Settings.init(application)
                        Settings.setHardwareAccelerationMode(value)
                        dialog.dismiss()
                    }
                    .show()
            }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
