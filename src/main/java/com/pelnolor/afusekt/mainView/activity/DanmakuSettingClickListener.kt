/*
 * Handles clicks on the danmaku settings screen, with one listener per control and the control
 * picked by the constructor's mode. Most modes flip a checkbox on the screen's binding and then
 * write its new state to shared preferences through SpUtil, so the saved value equals the state
 * just shown. Mode 0 opens the API dialog and mode 2 closes the screen.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.databinding.ActivityDanmakuSettingViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

/**
 * mode is fixed when the listener is built, so every click on the same listener takes the same
 * branch; any value outside 0 to 7, including negatives, falls to the official-API toggle at the
 * end.
 */
class DanmakuSettingClickListener(
    private val view : DanmakuSettingView,
    private val mode : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                // Passes null to showApiDialog, so the dialog's handling of a null argument
                // applies here.
                view.showApiDialog(null)
            }
            1 -> {
                // The cast throws ClassCastException if the screen's binding is of another type,
                // so this listener works only with a DanmakuSettingView using this layout.
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                // The flip must come before the write, because the saved value is read back from
                // the checkbox: an unchecked box becomes checked, and true is stored.
                binding.danmuAutoDownloadStatus.isChecked = !binding.danmuAutoDownloadStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.auto_download_danmaku),
                    binding.danmuAutoDownloadStatus.isChecked)
            }
            2 -> {
                view.finish()
            }
            3 -> {
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.danmuLimitSwitch.isChecked = !binding.danmuLimitSwitch.isChecked
                // The key here is a literal string, while the other toggles take their keys from
                // string resources, so any code that reads this setting must use the same text.
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, "danmuLimitSwitch", binding.danmuLimitSwitch.isChecked)

                // The count-limit box is shown only while the limit is on, and it is removed from
                // the layout with setGone while the limit is off.
                if (binding.danmuLimitSwitch.isChecked) {
                    binding.danmuCountLimitBox.setVisibility(View.VISIBLE)
                } else {
                    binding.danmuCountLimitBox.setGone()
                }
            }
            4 -> {
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.disabledTop.isChecked = !binding.disabledTop.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.disabled_top_danmu),
                    binding.disabledTop.isChecked)
            }
            5 -> {
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.disabledBottom.isChecked = !binding.disabledBottom.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.disabled_bottom_danmu),
                    binding.disabledBottom.isChecked)
            }
            6 -> {
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.danDanFirst.isChecked = !binding.danDanFirst.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.dan_dan_first),
                    binding.danDanFirst.isChecked)
            }
            7 -> {
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.danmuShowStatus.isChecked = !binding.danmuShowStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.default_show_danmaku),
                    binding.danmuShowStatus.isChecked
                )
            }
            else -> {
                // Reached for mode 8 and for any other value not matched above.
                val binding = view.binding as ActivityDanmakuSettingViewBinding
                binding.danmakuApiOfficialStatus.isChecked = !binding.danmakuApiOfficialStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    view.applicationContext, view.getString(R.string.official_danmu_af),
                    binding.danmakuApiOfficialStatus.isChecked
                )
            }
        }
    }
}
