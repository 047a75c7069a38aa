/*
 * Routes each click on the player's on-screen controls to one behaviour, chosen by the integer
 * action fixed when the listener is built. Simple actions call straight into PlayViewMpv or its
 * mpv player view. Others build a popup menu or dialog from mpv properties, preferences or
 * playView's lists, and hand the choice to separate listener and callback classes. Opening the
 * settings panel hides the other overlays, loads current values into its sliders and only then
 * attaches change listeners. Every branch reads or changes state on the shared playView, such as
 * danmakuEnabled, chapters, subtitles and the view binding.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoScale
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayerTraktManager
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `is`.xyz.mpv.MPVLib
import `is`.xyz.mpv.Utils

import kotlin.math.roundToInt

/**
 * One instance is made per control, and the action value is the only thing that tells them apart.
 * playView is the host screen: it is used as Context, as the dialog owner and as the holder of
 * player state.
 */
class PlayViewClickListener2(
    val playView: PlayViewMpv,
    val action: Int
) : View.OnClickListener {
    /**
     * Actions 8 and 13 and any unlisted value all toggle the episode list. Actions 3 and 4 unwrap
     * v with !!, so a null view throws there. Action 2 also needs a real anchor view.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> bindPlayViewSet(playView)

            1 -> toggleDanmaku(playView)

            2 -> pickScaleMode(playView, v)

            3 -> pickSubtitle(playView, v)

            4 -> pickAudio(playView, v)

            5 -> playView.binding.player.cyclePause()

            6 -> playView.binding.player.cycleHwdec()

            7 -> pickChapter(playView)

            8 -> playView.toggleEpisodeList()

            9 -> playViewJump(playView)

            10 -> playView.switchEpisode("next")

            11 -> playView.switchEpisode("last")

            12 -> pickSpeed(playView, v)

            13 -> playView.toggleEpisodeList()

            else -> playView.toggleEpisodeList()

        }
    }

    /**
     * The clicked view anchors the audio menu. The track callback is built with mode 1 here and
     * mode 0 in pickSubtitle, so one class serves both track kinds.
     */
    private fun pickAudio(
        playView: PlayViewMpv,
        v: View?
    ) {
        PlayerTraktManager.getInstance().showAudioMenu(
            v!!,
            playView,
            playView.binding.player,
            null,
            null,
            MpvTrackSelectCallback(playView, 1)
        )
    }

    /**
     * The flag is flipped first, so the branch below and the icon both see the new state.
     */
    private fun toggleDanmaku(playView: PlayViewMpv) {
        playView.danmakuEnabled = !playView.danmakuEnabled
        if (playView.danmakuEnabled) {
            playView.binding.danmakuView.showAndResumeDrawTask(null)
        } else {
            playView.binding.danmakuView.hideAndPauseDrawTask()
        }
        // Re-seeks the danmaku to the seek bar's current progress on every toggle, whether it was
        // turned on or off.
        playView.seekDanmaku(playView.binding.seekBar.progress)
        // The icon is dan_close while danmaku is enabled and dan_open while it is disabled.
        playView.binding.dan
            .setImageResource(if (playView.danmakuEnabled) R.drawable.dan_close else R.drawable.dan_open)
    }

    /**
     * For series media ("Episode" or "tv"), the next episode starts only when the jump button
     * currently shows the next_ep text; with any other text nothing happens. Any other media type
     * closes the screen.
     */
    private fun playViewJump(playView: PlayViewMpv) {
        if (playView.mediaType == "Episode" || playView.mediaType == "tv") {
            if (playView.binding.jump.text == playView.getString(R.string.next_ep)) {
                playView.switchEpisode("next")
            }
        } else {
            playView.finish()
        }
    }

    private fun pickScaleMode(
        playView: PlayViewMpv,
        v: View?
    ) {
        val anchor = v!!
        // Each aspect_ratios entry becomes a VideoScale. "-1" and "panscan" get localized titles,
        // and every other entry uses its raw string as both title and value. For example, "16:9"
        // gives VideoScale("16:9", "16:9").
        val resize = playView.resources.getStringArray(R.array.aspect_ratios)
        val scaleName = mutableListOf<VideoScale>()
        resize.forEach {
            if (it == "-1") {
                val name = playView.getString(R.string.scale_model_original)
                scaleName.add(VideoScale(name, it))
                return@forEach
            }
            if (it == "panscan") {
                val name = playView.getString(R.string.scale_model_full_screen)
                scaleName.add(VideoScale(name, it))
                return@forEach
            }
            scaleName.add(VideoScale(it, it))
        }
        PopupMenu(playView, anchor).apply {
            val menu = menu
            // Items are added by title only, so they carry no distinct ids. The full scaleName
            // list goes to the listener with them, in the same order.
            for (i in scaleName) {
                menu.add(i.title)
            }
            setOnMenuItemClickListener(
                PlayViewMenuItemListener(
                    1, scaleName
                )
            )
            setOnDismissListener(
                MpvMenuDismissListener()
            )
        }.show()
    }

    private fun pickChapter(playView: PlayViewMpv) {
        val chapters = playView.chapters
        // With no chapters, a dialog with a single "None" entry is shown, and tapping it just
        // dismisses the dialog.
        if (chapters.isEmpty()) {
            val builder = MaterialAlertDialogBuilder(playView)
                .setTitle(playView.getString(R.string.chapters))
            builder.setItems(arrayOf("None")) { dialog, _ ->
                    dialog.dismiss()
                }
            builder.show()
            return
        }
        // A chapter label uses its title when present. Otherwise it uses the 1-based number, so
        // index 0 shows as chapter 1. The time is rounded to whole seconds first, so 125.6 is
        // passed as 126.
        val chapterArray = chapters.map { chapter ->
            val timeString = Utils.prettyTime(chapter.time.roundToInt())
            if (!chapter.title.isNullOrEmpty()) {
                playView.getString(R.string.ui_chapter, chapter.title, timeString)
            } else {
                playView.getString(R.string.ui_chapter_fallback, chapter.index + 1, timeString)
            }
        }.toTypedArray()
        // mpv's current chapter is preselected, and a null property falls back to the first item.
        val current = MPVLib.getPropertyInt("chapter") ?: 0
        val builder = MaterialAlertDialogBuilder(playView)
            .setTitle(playView.getString(R.string.chapters))
        builder.setSingleChoiceItems(chapterArray, current, ChapterClickListener(playView, 0))
        builder.show()
    }

    private fun pickSubtitle(
        playView: PlayViewMpv,
        v: View?
    ) {
        val context = playView.applicationContext
        val subtitles = playView.subtitles
        // The menu is shown only when the stored video source for videoSourceId exists; if the
        // lookup returns null, the click does nothing.
        val source = AppDatabase.getDatabase(context).getVideoSourceDao().findById(playView.videoSourceId)
        if (source != null) {
            val filter =
                if (playView.currentMedia is TvData) {
                    val midea = playView.currentMedia as TvData
                    subtitles.filter {
                        (NameTools.getSeasonNumber(it.name) == NameTools.getSeasonNumber(midea.sourceFiles))
                                && (NameTools.getEpisodeNumber(it.name) == NameTools.getEpisodeNumber(midea.sourceFiles))
                    }
                } else {
                    subtitles
                }
            PlayerTraktManager.getInstance().showSubtitleMenu(
                playView,
                v!!,
                playView.sourceType,
                source,
                filter,
                playView.binding.player,
                null,
                null,
                playView.videoId,
                playView.loadingDialog,
                MpvTrackSelectCallback(playView, 0),
                SubtitleTrackCallback(playView, 0)
            )
        }
    }

    private fun pickSpeed(
        playView: PlayViewMpv,
        v: View?
    ) {
        PopupMenu(
            playView,
            v,
            Gravity.START,
            R.style.CustomPopupMenu,
            R.style.CustomPopupMenu
        ).apply {
            val popupMenu = menu
            // 遍历列表项并添加到 PopupMenu 中
            playView.speedOptions.forEach {
                // Each item's id and order equal its option's list index, and its title has an x
                // prefix. For example, a third option of 1.5 gets id 2 and the title "x1.5".
                // Because indexOf returns the first match, duplicate speeds would share one id.
                popupMenu.add(
                    0,
                    playView.speedOptions.indexOf(it),
                    playView.speedOptions.indexOf(it),
                    "x${it}"
                )
            }
            setOnMenuItemClickListener(
                PlayViewMenuItemListener(
                    0, playView
                )
            )
        }.show()
    }

    /**
     * The pending hide task of the episode list is cancelled so the list cannot close while the
     * panel is open. The bars and labels are hidden, and focus moves to the subtitle position
     * slider.
     */
    private fun bindPlayViewSet(playView: PlayViewMpv) {
        playView.binding.playViewForSet.setBox.visibility = View.VISIBLE
        playView.episodeListHandler.removeCallbacks(playView.hideEpisodeListTask)
        playView.binding.timeTextView.visibility = View.GONE
        playView.binding.speedTextView.visibility = View.GONE
        playView.binding.nameBox.visibility = View.GONE
        playView.binding.speedText.visibility = View.GONE
        playView.binding.bottomControl.visibility = View.GONE
        playView.binding.playViewForSet.subPosValue.requestFocus()
        playView.binding.playViewForSet.subPosValue
            .setLabelBehavior(3)
        val sliders = arrayListOf(
            playView.binding.playViewForSet.subPosValue,
            playView.binding.playViewForSet.subScaleValue,
            playView.binding.playViewForSet.subDelayValue,
            playView.binding.playViewForSet.videoScaleValue,
            playView.binding.playViewForSet.danmuSpeed,
            playView.binding.playViewForSet.danmuSize,
            playView.binding.playViewForSet.danAlpha,
            playView.binding.playViewForSet.danmuLines,
            playView.binding.playViewForSet.introStartTime,
            playView.binding.playViewForSet.introEndTime,
            playView.binding.playViewForSet.endTime
        )
        // Listeners are cleared on each open, so reopening the panel does not stack a second set
        // of change listeners on each slider.
        for (slider in sliders) {
            slider.clearOnChangeListeners()
            slider.onFocusChangeListener = SliderFocusListener(slider, 1)
        }
        // For the mpv-backed sliders, the value and its text are set before the change listener is
        // added, so filling the panel does not push the same value back through
        // SliderChangeListener.
        MPVLib.getPropertyDouble("sub-pos").apply {
            playView.binding.playViewForSet.subPosValue.value = this.toFloat()
            playView.binding.playViewForSet.subPosValueText.text =
                playView.binding.playViewForSet.subPosValue.value.toString()
            playView.binding.playViewForSet.subPosValue.addOnChangeListener(
                SliderChangeListener(
                    playView.binding.playViewForSet, playView, 2
                )
            )
        }
        MPVLib.getPropertyDouble("sub-scale").apply {
            playView.binding.playViewForSet.subScaleValue.value = this.toFloat()
            playView.binding.playViewForSet.subScaleValueText.text =
                playView.binding.playViewForSet.subScaleValue.value.toString()
            playView.binding.playViewForSet.subScaleValue.addOnChangeListener(
                SliderChangeListener(
                    playView.binding.playViewForSet, playView, 3
                )
            )
        }
        //DANMU_SPEED
        playView.binding.playViewForSet.danmuSpeed.addOnChangeListener(
            DanmakuSettingListener(playView, 0)
        )
        //DANMU_SIZE
        playView.binding.playViewForSet.danmuSize.addOnChangeListener(
            DanmakuSettingListener(playView, 1)
        )
        playView.binding.playViewForSet.danmuSpeed.value =
            SpUtil.getInstance().getVideoFloat(playView, "danmu_speed", 1f)
        // For example, a stored 95 is shown as 100, while 120 is kept.
        val danmakuSize = SpUtil.getInstance().getInt2(100, "danmaku_size", playView).toFloat()
        // 只接受 10 的倍数，否则回到 100
        playView.binding.playViewForSet.danmuSize.value =
            if (danmakuSize % 10.toFloat() != 0f) 100f else danmakuSize
        //DANMU_ALPHA
        playView.binding.playViewForSet.danAlpha.value = SpUtil.getInstance().getVideoFloat(playView.applicationContext, "danmaku_alpha", 1f)
        playView.binding.playViewForSet.danAlpha.addOnChangeListener(
            DanmakuSettingListener(playView, 2)
        )
        //SUB_DELAY
        playView.binding.player.subDelay?.apply {
            val floatValue = this.toFloat()
            if (floatValue.isFinite()) {
                val danmuRatio = floatValue.coerceIn(-20f, 20f)
                playView.binding.playViewForSet.subDelayValue.value = danmuRatio
                playView.binding.playViewForSet.subDelayValueText.text = this.toString()
            } else {
                playView.binding.playViewForSet.subDelayValue.value = 0f
                playView.binding.playViewForSet.subDelayValueText.text = "0" // 默认值
            }
        }
        // SliderChangeListener is built here with playView first. The sub-pos, sub-scale and zoom
        // sliders pass the binding first instead; the integer picks the setting in both forms.
        playView.binding.playViewForSet.subDelayValue.addOnChangeListener(
            SliderChangeListener(
                playView, playView.binding.playViewForSet, 4
            )
        )
        MPVLib.getPropertyDouble("video-zoom").apply {
            playView.binding.playViewForSet.videoScaleValue.value = this.toFloat()
            playView.binding.playViewForSet.videoScaleValueText.text =
                playView.binding.playViewForSet.videoScaleValue.value.toString()
            playView.binding.playViewForSet.videoScaleValue.addOnChangeListener(
                SliderChangeListener(
                    playView.binding.playViewForSet,
                    playView,
                    5
                )
            )
        }
        // The stored line count defaults to 4, and its key comes from a string resource rather
        // than a literal.
        playView.binding.playViewForSet.danmuLines.value = SpUtil.getInstance().getInt2(
            4,
            playView.getString(R.string.scroll_danmu_lines),
            playView.applicationContext
        ).toFloat()
        playView.binding.playViewForSet.danmuLines.addOnChangeListener(
            DanmakuSettingListener(playView, 3)
        )
        // Intro and end times are per series. The key is the base name plus currentSeriesId, so
        // series 42 reads "introStart42". When that key is missing, it falls back to the global
        // "introStart" value, and then to 0. The labels add "s" to the float, as in "85.0s".
        if (playView.mediaType == "tv" || playView.mediaType == "Episode") {
            val defValue = SpUtil.getInstance().getInt2(0, "introStart", playView.applicationContext)
            val defVendValue = SpUtil.getInstance().getInt2(0, "introEnd", playView.applicationContext)
            val endTime =
                SpUtil.getInstance().getInt2(0, playView.getString(R.string.video_end_time), playView.applicationContext)
            playView.binding.playViewForSet.introStartTime.value = SpUtil.getInstance()
                .getInt2(defValue, "introStart" + playView.currentSeriesId, playView.applicationContext).toFloat()
            playView.binding.playViewForSet.introEndTime.value = SpUtil.getInstance()
                .getInt2(defVendValue, "introEnd" + playView.currentSeriesId, playView.applicationContext).toFloat()
            playView.binding.playViewForSet.introStartTimeValue.text =
                "${playView.binding.playViewForSet.introStartTime.value}s"
            playView.binding.playViewForSet.introEndTimeValue.text =
                "${playView.binding.playViewForSet.introEndTime.value}s"
            playView.binding.playViewForSet.endTime.value = SpUtil.getInstance()
                .getInt2(endTime, "local_endTime" + playView.currentSeriesId, playView.applicationContext).toFloat()
            playView.binding.playViewForSet.endTimeValue.text =
                "${playView.binding.playViewForSet.endTime.value}s"
            playView.binding.playViewForSet.introStartTime.addOnChangeListener(
                SliderChangeListener(
                    playView,
                    playView.binding.playViewForSet,
                    6
                )
            )
            playView.binding.playViewForSet.introEndTime.addOnChangeListener(
                SliderChangeListener(
                    playView,
                    playView.binding.playViewForSet,
                    0
                )
            )
            playView.binding.playViewForSet.endTime.addOnChangeListener(
                SliderChangeListener(
                    playView,
                    playView.binding.playViewForSet,
                    1
                )
            )
        } else {
            // For media that is not a series, the three time rows are hidden, and their sliders
            // get no change listeners.
            playView.binding.playViewForSet.introStartVideoTime.setGone()
            playView.binding.playViewForSet.introEndVideoTime.setGone()
            playView.binding.playViewForSet.endVideoTime.setGone()
        }
    }
}
