/*
 * Handles clicks on the PlayViewExo2 player screen, with one listener per control chosen by the
 * action code given at construction. Each branch reads or changes the activity's own fields and
 * views directly, so the listener keeps no state beyond the activity and the code. Toggle branches
 * flip a flag and show it as a check icon. Menu branches build a list of labels and give
 * showFocusableList a callback that maps the picked index back to a value. The settings branch
 * loads stored values into sliders before attaching change listeners that save them.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.FocusScaleListener
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.PlayerTraktManager
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.showFocusableList
import com.pelnolor.afusektv.R
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/**
 * action picks the branch in onClick: 0 next episode, 1 danmaku on/off, 2 isDanmakuVisible, 3
 * settings panel, 4 previous episode, 5 autoPlay, 6 scale mode, 7 show other controls, 8 sleep
 * timer, 9 speed, 10 subtitles, 11 play/pause; any other value opens the audio menu.
 */
class PlayViewClickListener(private val activity: PlayViewExo2,private val action:Int):View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0->with(activity) {
                switchEpisode("next")
            }
            1->with(activity){
                danmakuEnabled = !danmakuEnabled
                binding.playViewOtherControl.danStatus.setImageDrawable( if (danmakuEnabled) getDrawable(R.drawable.done) else null)
                if (danmakuEnabled) {
                    // Drawing resumes from the seek bar's current progress, passed as the position
                    // in milliseconds as a Long.
                    binding.danmakuView.showAndResumeDrawTask(binding.seekBar.progress.toLong())
                    binding.danmakuView.resume()
                } else {
                    binding.danmakuView.hide()
                }
            }

            2->with(activity) {
                isDanmakuVisible = !isDanmakuVisible
                binding.playViewOtherControl.singleSongRepeatStatus.setImageDrawable( if (isDanmakuVisible) getDrawable(R.drawable.done) else null )
            }
            3->with(activity) {
                AnimationTools.instance.slideOutToBottom(binding.playViewOtherControl.content)
                binding.playViewOtherControl.videoInfoBox.setGone()
                binding.playViewForSet.setBox.visibility= View.VISIBLE
                // The panel replaces the other controls and overlays. Removing hideControlsTask
                // stops the pending auto-hide from firing while the settings box is open.
                controlHandler.removeCallbacks(hideControlsTask)
                binding.nameBox.visibility=View.GONE
                binding.speedText.visibility=View.GONE
                binding.timeTextView.visibility=View.GONE
                binding.speedTextView.visibility=View.GONE
                binding.pixel.setGone()
                binding.bottomControl.visibility=View.GONE
                // Focus goes to the first slider with its label always visible, so a remote can
                // adjust it at once.
                binding.playViewForSet.subPosValue.apply {
                    requestFocus()
                    labelBehavior = LabelFormatter.LABEL_VISIBLE
                }
                val mSliderRecords=ArrayList<Slider>().apply{
                    add( binding.playViewForSet.subPosValue)
                    add( binding.playViewForSet.subScaleValue)
                    add( binding.playViewForSet.danmuSpeed)
                    add( binding.playViewForSet.danmuSize)
                    add( binding.playViewForSet.danAlpha )
                    add(binding.playViewForSet.danmuLines)
                    add(binding.playViewForSet.introStartTime)
                    add(binding.playViewForSet.introEndTime)
                    add(binding.playViewForSet.endTime)
                }
                val buttonList = ArrayList<MaterialTextView>().apply {
                    add(binding.playViewForSet.introStartTimeTitle)
                    add(binding.playViewForSet.introEndTimeTitle)
                }
                buttonList.forEach {
                    it.onFocusChangeListener = FocusScaleListener(7)
                }

                // Old change listeners are cleared before new ones are added below. Without this,
                // opening the panel again would leave several listeners saving each change. Each
                // slider also gets a focus listener.
                mSliderRecords.forEach {scale->
                    scale.clearOnChangeListeners()
                    scale.setOnFocusChangeListener( SliderFocusListener(scale, 0))
                }
                binding.playViewForSet.apply {
                    // Ranges are set before values: subtitle position runs from -0.5 to 1 in steps
                    // of 0.01, and scale from 1 to 100 in steps of 1. Material Slider rejects a
                    // value outside its range, hence the coerceIn below. For example, a stored
                    // position of 1.3 becomes 1.0, and a size of 0 becomes 1.
                    subPosValue.valueTo = 1f
                    subPosValue.valueFrom = -0.5f
                    subPosValue.stepSize = 0.01f
                    subScaleValue.valueTo = 100f
                    subScaleValue.valueFrom = 1f
                    subScaleValue.stepSize = 1f
                    val position = SpUtil.instance.getVideoFloat(this@with,"EXOSUBPOS",0.0f)
                    val size = SpUtil.instance.getVideoFloat(this@with,"EXOSUBTitleSIZE",50f)
                    subPosValue.value = position.coerceIn(-0.5f, 1f)
                    subScaleValue.value = size.coerceIn(1f,100f)
                    // Each listener is added only after the stored value is loaded, so loading
                    // does not feed that value back through DanmakuSettingListener2. The second
                    // argument tells the listener which setting it controls: 0 position, 1 scale,
                    // 2 speed, 3 size, 4 lines, 5 alpha.
                    subPosValue.addOnChangeListener(DanmakuSettingListener2(this@with,0))
                    subScaleValue.addOnChangeListener(DanmakuSettingListener2(this@with,1))
                    danmuSpeed.value=SpUtil.instance.getVideoFloat(this@with,"danmu_speed",1f)
                    danmuSize.value=SpUtil.instance.getInt2(100,"danmaku_size",this@with).toFloat()
                    danmuSpeed.addOnChangeListener(DanmakuSettingListener2(this@with,2))
                    danmuSize.addOnChangeListener(DanmakuSettingListener2(this@with,3))
                    danmuLines.value=SpUtil.instance.getInt2(4,getString(R.string.scroll_danmu_lines),applicationContext).toFloat()
                    danmuLines.addOnChangeListener(DanmakuSettingListener2(this@with,4))
                    danAlpha.value=SpUtil.instance.getVideoFloat(applicationContext,"danmaku_alpha",1f)
                    danAlpha.addOnChangeListener(DanmakuSettingListener2(this@with,5))
                    // Intro and end-time sliders apply only when mediaType is "tv" or "Episode".
                    // For other media their rows are hidden and no listeners are attached.
                    if(mediaType=="tv"||mediaType=="Episode"){
                        val introStart=SpUtil.instance.getInt2(0,"introStart",applicationContext)
                        val introEnd=SpUtil.instance.getInt2(0,"introEnd",applicationContext)
                        val defaultEndTime=SpUtil.instance.getInt2(0,getString(R.string.video_end_time),applicationContext)
                        // A value stored under the key plus currentSeriesId wins, and the general
                        // value is the fallback. For example, a general introStart of 0 and a
                        // series value of 85 give realIntroStart 85.0.
                        val realIntroStart=SpUtil.instance.getInt2(introStart,("introStart"+currentSeriesId),applicationContext).toFloat()
                        val realIntroEnd=SpUtil.instance.getInt2(introEnd,("introEnd"+currentSeriesId),applicationContext).toFloat()
                        val realEndTime=SpUtil.instance.getInt2(defaultEndTime,("local_endTime"+currentSeriesId),applicationContext).toFloat()
                        // A value above the slider's valueTo is not put on the slider, but the
                        // text below still shows it, for example "85.0s", since the Float is
                        // printed as is.
                        if(realIntroStart<=introStartTime.valueTo) introStartTime.value=realIntroStart
                        if(realIntroEnd<=introEndTime.valueTo) introEndTime.value=realIntroEnd
                        if(realEndTime<=endTime.valueTo) endTime.value=realEndTime
                        introStartTimeValue.text= "${realIntroStart}s"
                        introEndTimeValue.text= "${realIntroEnd}s"
                        endTimeValue.text= "${realEndTime}s"
                        // 添加滑块监听器
                        introStartTime.addOnChangeListener(TimeSliderListener(this@with, this, 1))
                        introEndTime.addOnChangeListener(TimeSliderListener( this@with, this, 2))
                        endTime.addOnChangeListener(TimeSliderListener( this@with, this, 0))
                        // The title click listeners receive the general introStart and introEnd
                        // values, not the per-series ones.
                        introStartTimeTitle.setOnClickListener( IntroTimeClickListener(this@with, introStart, this, 0))
                        introEndTimeTitle.setOnClickListener(IntroTimeClickListener(this@with, introEnd, this, 1))
                    }else{
                        introStartVideoTime.setGone()
                        introEndVideoTime.setGone()
                        endVideoTime.setGone()
                    }
                }
            }
            4->with(activity) {
                switchEpisode("last")
            }
            5->with(activity) {
                autoPlay = !autoPlay
                binding.playViewOtherControl.ffmpegStatus.setImageDrawable( if (autoPlay) getDrawable(R.drawable.done) else null )
                // After autoPlay flips, the current player is released.
                releasePlayer()
            }


            6->with(activity) {
                val tools = PlayTools.getInstance()
                val currentRatio: Int =binding.playerView.resizeMode
                val onScaleSelected: (Int) -> Unit = { mode -> binding.playerView.resizeMode = mode }
                //0:fit   1:fix_width   2:fix_height   3:fill 4:zoom
                val scaleModeMap = tools.items
                // tools.items is a list held by the PlayTools instance, so it is cleared and
                // refilled with the five resize modes on each click. The selection callback reads
                // it again by index, so it must keep this order while the list is open.
                scaleModeMap.clear()
                scaleModeMap.addAll(listOf(
                    PlayTools.VideoScaleEXO(getString(R.string.scale_model_fit),0),
                    PlayTools.VideoScaleEXO(getString(R.string.scale_model_fixed_width),1),
                    PlayTools.VideoScaleEXO(getString(R.string.scale_model_fixed_height),2),
                    PlayTools.VideoScaleEXO(getString(R.string.scale_model_fill),3),
                    PlayTools.VideoScaleEXO(getString(R.string.scale_model_full_screen ),4)
                ) )

                val scaleModels = scaleModeMap.map { model ->
                    (model as PlayTools.VideoScaleEXO).name
                }
                // The current resizeMode is matched to its entry. An unknown mode falls back to
                // index 0, the fit entry.
                val selectedIndex = scaleModeMap.indexOfFirst { (it as PlayTools.VideoScaleEXO).mode == currentRatio }.takeIf { it >= 0 } ?: 0
                getString(R.string.scale_model_fit)
                v.showFocusableList( scaleModels, selectedIndex, true) {
                    onScaleSelected((tools.items[it] as PlayTools.VideoScaleEXO).mode)
                }

            }
            7->with(activity) {
                AnimationTools.instance.showWhenReady(binding.playViewOtherControl.content)
            }
            8->with(activity) {
                // Each option is a duration in minutes, and its index matches the label built
                // below. 0 means no limit and is shown with the cancel text.
                val options = listOf(
                    0,        // 不限制
                    15,       // 15分钟
                    20,       // 20分钟
                    30,       // 30分钟
                    40,       // 40分钟
                    60,       // 1小时
                    100,      // 100分钟
                    120,      // 2小时
                    150,      // 2.5小时
                    180,      // 3小时
                    200,      // 200分钟
                    300       // 5小时
                )
                val mStatusItems =options.map{
                    if (it==0) " " + getString(R.string.cancel_text)
                    else "$it " + getString(R.string.minute)
                }
                // The list opens on the first entry. Picking index 2 calls setSleepTimer(20).
                v.showFocusableList(mStatusItems, 0, true) {
                    setSleepTimer(options[it])
                }
            }
            9->with(activity) {
                // The Float speed is widened to Double to look it up in playbackSpeeds. A speed
                // with no equal entry opens the list at index 3. This includes a Float whose
                // widening differs from the Double literal, since 1.1f widened is not 1.1.
                val currentSpeed = player.playbackParameters.speed.toDouble()
                val tools = PlayTools.getInstance()
                val onSpeedSelected: (Double) -> Unit = { speed -> player.setPlaybackSpeed(speed.toFloat()) }
                val  mStatusItems=ArrayList<String>().apply { for (i in tools.playbackSpeeds)add("x$i") }
                val selectedIndex = tools.playbackSpeeds.indexOf(currentSpeed).takeIf { it>=0 }?:3
                getString(R.string.fast_speed)
                v.showFocusableList(mStatusItems, selectedIndex, true) {
                    onSpeedSelected(tools.playbackSpeeds[it])
                }
            }
            10->with(activity){
                val list:ArrayList<SubtitleBean> = subtitleList
                val source:VideoSource?=AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(videoSourceId)
                // Without a stored VideoSource for videoSourceId, no subtitle menu is shown.
                source?.let {
                    val item = currentItem
                    // For a TvData item, only subtitles whose names give the same season and
                    // episode numbers as the item's sourceFiles are offered. Any other item gets
                    // the full list.
                    val subtitles = if (item is TvData) {
                        list.filterTo(ArrayList()) { subtitleBean ->
                            NameTools.getSeasonNumber(subtitleBean.name) == NameTools.getSeasonNumber(item.sourceFiles) &&
                                NameTools.getEpisodeNumber(subtitleBean.name) == NameTools.getEpisodeNumber(item.sourceFiles)
                        }
                    } else {
                        list
                    }
                    // The action and option handler use code 0 here, while the audio menu below
                    // passes action code 1.
                    PlayerTraktManager.getInstance().showSubtitleMenu(activity, v, serverType, source, subtitles, null, null,
                        PlayerTraktManager.ExoTrackData(player, credential), itemId, loadingDialog,
                        PlayViewExo2Action(activity, 0), PlayViewExo2OptionHandler(activity, 0))
                }
            }
            11->with(activity) {
                // The choice follows the player's current state, so repeated clicks alternate
                // between pause and play.
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
            else->with(activity) {
                // Reached for action 12 and any other code not listed above.
                PlayerTraktManager.getInstance().showAudioMenu( v, activity, null, null, player, PlayViewExo2Action(activity, 1))
            }
        }
    }
}
