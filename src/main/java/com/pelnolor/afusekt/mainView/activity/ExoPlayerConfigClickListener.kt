/*
 * Handles clicks on the ExoPlayerConfig screen, and kind selects the control. Most kinds flip one
 * switch in config.binding, then read its new checked state and save it through SpUtil under a
 * preference key. Kind 0 closes the screen and kind 7 opens EXODecodeList; neither saves anything.
 * Kind 10 and the else branch keep the default and OkHttp data-source switches from both being on.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class ExoPlayerConfigClickListener(private val config: ExoPlayerConfig, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Closes the config screen without saving anything.
                config.finish()
            }

            1 -> {
                // The switch is toggled first and its state is then read back, so the saved value
                // always matches what the switch shows. Kinds 2, 3, 4, 5, 6, 8 and 9 follow the
                // same pattern.
                config.binding.forceIgnoreCertificateStatus.isChecked =
                    !config.binding.forceIgnoreCertificateStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config,
                    "forceIgnoreCertificate",
                    config.binding.forceIgnoreCertificateStatus.isChecked
                )
            }

            2 -> {
                config.binding.localCacheStatus.isChecked =
                    !config.binding.localCacheStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config,
                    "userLocalCache",
                    config.binding.localCacheStatus.isChecked
                )
            }

            3 -> {
                config.binding.ffmpegStatus.isChecked =
                    !config.binding.ffmpegStatus.isChecked
                // The key comes from a string resource, so changing that resource's text changes
                // which stored entry is read and written. The application context is passed here,
                // not the activity.
                SpUtil.getInstance().putBoolean2(
                    config.applicationContext,
                    config.getString(R.string.exoplayer_ffmpeg),
                    config.binding.ffmpegStatus.isChecked
                )
            }

            4 -> {
                config.binding.cacheAlwaysLoad.isChecked =
                    !config.binding.cacheAlwaysLoad.isChecked
                SpUtil.getInstance().putBoolean2(
                    config.applicationContext,
                    "ExoCacheAlwaysLoad",
                    config.binding.cacheAlwaysLoad.isChecked
                )
            }

            // This toggles the same audioOffloadStatus switch as kind 9 but saves it under
            // "offload"; kind 9 saves under "audioOffloadStatus".
            5 -> {
                config.binding.audioOffloadStatus.isChecked =
                    !config.binding.audioOffloadStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config,
                    "offload",
                    config.binding.audioOffloadStatus.isChecked
                )
            }

            6 -> {
                config.binding.autoFfmpegStatus.isChecked =
                    !config.binding.autoFfmpegStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config,
                    config.getString(R.string.auto_ffmpeg),
                    config.binding.autoFfmpegStatus.isChecked
                )
            }

            7 -> {
                // Only opens the decoder list screen; no switch or preference changes.
                config.openActivity(EXODecodeList::class.java)
            }

            8 -> {
                config.binding.assStatus.isChecked =
                    !config.binding.assStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config,
                    "exo_subtitle_ass",
                    config.binding.assStatus.isChecked
                )
            }

            9 -> {
                config.binding.audioOffloadStatus.isChecked =
                    !config.binding.audioOffloadStatus.isChecked
                SpUtil.getInstance().putBoolean2(
                    config.applicationContext,
                    "audioOffloadStatus",
                    config.binding.audioOffloadStatus.isChecked
                )
            }

            10 -> {
                config.binding.forceDefaultStatus.isChecked =
                    !config.binding.forceDefaultStatus.isChecked
                // Turning default on forces OkHttp off and saves that first. Turning default off
                // leaves OkHttp alone. Example: default off and OkHttp on, then a click leaves
                // default true and OkHttp false, and both are saved.
                if (config.binding.forceDefaultStatus.isChecked) {
                    config.binding.forceOkhttpStatus.isChecked = false
                    SpUtil.getInstance().putBoolean2(
                        config,
                        "forceOkhttpDattaSource",
                        config.binding.forceOkhttpStatus.isChecked
                    )
                }
                SpUtil.getInstance().putBoolean2(
                    config,
                    "forceDefaultDattaSource",
                    config.binding.forceDefaultStatus.isChecked
                )
            }

            else -> {
                // This branch covers kind 11 and any other value not matched above. It mirrors
                // kind 10 with the two switches swapped.
                config.binding.forceOkhttpStatus.isChecked =
                    !config.binding.forceOkhttpStatus.isChecked
                if (config.binding.forceOkhttpStatus.isChecked) {
                    config.binding.forceDefaultStatus.isChecked = false
                    SpUtil.getInstance().putBoolean2(
                        config,
                        "forceDefaultDattaSource",
                        config.binding.forceDefaultStatus.isChecked
                    )
                }
                SpUtil.getInstance().putBoolean2(
                    config,
                    "forceOkhttpDattaSource",
                    config.binding.forceOkhttpStatus.isChecked
                )
            }
        }
    }
}
