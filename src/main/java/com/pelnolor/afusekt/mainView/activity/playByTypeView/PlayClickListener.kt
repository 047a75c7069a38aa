/*
 * Routes each control-bar button to playView by the actionId fixed at construction, so one
 * instance serves one button. Most branches call into PlayViewVlc or its libVLC mediaPlayer and
 * swap the button icon to match. The subtitle and audio branches hand off to PlayerTraktManager
 * with selection callbacks. The settings branch loads saved values into the panel sliders and then
 * attaches DanmakuSliderListener and IntroSliderListener. Actions 1 and 11, and any unknown id,
 * all toggle the episode list.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayerTraktManager
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusektv.R
import com.google.android.material.slider.Slider
import org.videolan.libvlc.MediaPlayer

/**
 * 播放界面按钮点击事件监听器
 * 用于处理播放界面的各种控制操作，如上一视频、下一视频、播放暂停、画面比例调整、
 * 弹幕开关、字幕设置、音频设置、选集列表等功能的响应逻辑。
 * 根据 actionId 分支执行对应的控制逻辑，支持播放器与 UI 组件的交互控制。
 *
 * @param playView      播放器视图，负责实际播放控制
 * @param actionId      动作类型标识，用于区分不同按钮的点击事件
 */
class PlayClickListener(
    private val playView: PlayViewVlc,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            1 -> playView.toggleEpisodeList() //隐藏或者显示选集列表

            2 -> {//倍速菜单
                // The menu is built only when a player exists. Each speed in speedList shows with
                // an "x" prefix, so 1.5 reads "x1.5", and PlayViewMenuItemListener with type 2
                // handles the pick.
                if (playView.mediaPlayer != null) {
                    PopupMenu(playView, v).apply {
                        for (item in playView.speedList) {
                            menu.add("x$item")
                        }
                        setOnMenuItemClickListener(
                            PlayViewMenuItemListener(2, playView)
                        )
                        show()
                    }
                }
            }

            3 -> {//暂停播放
                // This branch expects mediaPlayer to be set already. The new icon shows the next
                // action: play while paused, pause while playing.
                if (playView.mediaPlayer!!.isPlaying()){
                    playView.mediaPlayer!!.pause()
                    playView.binding.control.playPause.setImageResource(R.drawable.icon_play_btn)
                }else{
                    playView.mediaPlayer!!.play()
                    playView.binding.control.playPause.setImageResource(R.drawable.icon_pause_btn)
                }
            }
            4 -> {//显示弹幕或隐藏弹幕
                // The flag is flipped first, so the show or hide below and the icon choice both
                // read the new state.
                playView.isDanmakuShown = !playView.isDanmakuShown
                if (playView.isDanmakuShown) {
                    playView.binding.danmakuView.showAndResumeDrawTask(null)
                } else {
                    playView.binding.danmakuView.hideAndPauseDrawTask()
                }
                // Danmaku are resynced to the seek bar's current progress after every show or
                // hide.
                playView.syncDanmaku(playView.binding.control.seekBar.progress)
                    playView.binding.control.dan.setImageResource(if (playView.isDanmakuShown) R.drawable.dan_close else R.drawable.dan_open)
            }

            5 -> {//视频比例调整
                if(playView.mediaPlayer!=null){
                    // Cycles the scale BEST_FIT -> FIT_SCREEN -> ORIGINAL -> BEST_FIT. ORIGINAL
                    // and any other mode land in the else branch.
                    when(playView.mediaPlayer!!.videoScale){
                        MediaPlayer.ScaleType.SURFACE_BEST_FIT ->{
                            playView.binding.control.videoScaleType.setImageResource(R.drawable.best_fit)
                            playView.mediaPlayer!!.setVideoScale(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN)
                        }
                        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN ->{
                            playView.binding.control.videoScaleType.setImageResource(R.drawable.fullscreen)
                            playView.mediaPlayer!!.setVideoScale(MediaPlayer.ScaleType.SURFACE_ORIGINAL)
                        }
                        else -> {
                            playView.binding.control.videoScaleType.setImageResource(R.drawable.full_screen_icon)
                            playView.mediaPlayer!!.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
                        }
                    }
                }
            }

            6 -> {//播放字幕调整布局
                val applicationContext = playView.applicationContext
                val subtitleList = playView.subtitleList
                // The source is looked up by playView.videoSourceId, and no menu is shown when no
                // row matches.
                val source = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(playView.videoSourceId)
                if (source != null) {
                    val playData = playView.currentMediaData
                    // 剧集时只保留季、集与当前剧集一致的字幕
                    val list = if (playData is TvData) {
                        // A subtitle is kept only if its name gives the same season and the same
                        // episode as the episode file's own name (sourceFiles).
                        subtitleList.filterTo(ArrayList<SubtitleBean>()) { bean ->
                            NameTools.getSeasonNumber(bean.name) == NameTools.getSeasonNumber(playData.sourceFiles) &&
                                NameTools.getEpisodeNumber(bean.name) == NameTools.getEpisodeNumber(playData.sourceFiles)
                        }
                    } else {
                        subtitleList
                    }
                    // v must be non-null because it anchors the menu. Subtitles get
                    // VlcSelectionHandler type 0 and SubtitleTrackCallback type 1.
                    PlayerTraktManager.getInstance().showSubtitleMenu(playView, v!!, playView.sourceType, source, list, null,
                        playView.mediaPlayer, null, playView.videoId, playView.loadingDialog,
                        VlcSelectionHandler(playView, 0), SubtitleTrackCallback(playView, 1))
                }
            }

            7 -> {//播放音轨切换布局

                // The audio menu gets VlcSelectionHandler type 1, where the subtitle branch uses
                // type 0.
                PlayerTraktManager.getInstance().showAudioMenu(v!!, playView,null,playView.mediaPlayer,
                    null,VlcSelectionHandler(playView, 1))
            }

            8 -> {//调整播放器设置

                playView.binding.control.playViewForSet.setBox.visibility=View.VISIBLE
                // Removes any pending hideEpisodeRunnable from hideEpisodeHandler before the panel
                // replaces the control rows hidden below.
                playView.hideEpisodeHandler.removeCallbacks(playView.hideEpisodeRunnable)
                playView.binding.control.nameBox.visibility=View.GONE
                playView.binding.control.timeTextView.visibility=View.GONE
                playView.binding.control.speedTextView.visibility=View.GONE
                playView.binding.control.speedText.visibility=View.GONE
                playView.binding.control.pixel.gone()
                playView.binding.control.bottomControl.visibility=View.GONE
                playView.binding.control.playViewForSet.danmuSize.requestFocus()
                playView.binding.control.playViewForSet.danmuSize.labelBehavior = 3
                val sliderList=ArrayList<Slider>()
                sliderList.add(playView.binding.control.playViewForSet.danmuSpeed)
                sliderList.add(playView.binding.control.playViewForSet.danmuSize)
                sliderList.add(playView.binding.control.playViewForSet.danAlpha)
                sliderList.add(playView.binding.control.playViewForSet.danmuLines)
                sliderList.add(playView.binding.control.playViewForSet.introStartTime)
                sliderList.add(playView.binding.control.playViewForSet.introEndTime)
                sliderList.add(playView.binding.control.playViewForSet.endTime)
                // Listeners are cleared each time the panel opens. Without this, repeated presses
                // would stack duplicate listeners, and the values assigned below would fire the
                // old ones.
                for (i in sliderList) {
                    i.clearOnChangeListeners()
                    i.onFocusChangeListener=SliderFocusListener(i,2)
                }

                val setBinding=playView.binding.control.playViewForSet
                setBinding.subPos.visibility=View.GONE
                setBinding.subScale.visibility=View.GONE

                // Each value is set before its listener is added, so loading a saved value does
                // not write it back or apply it again.
                setBinding.danmuSpeed.value = SpUtil.getInstance().getVideoFloat(playView, "danmu_speed", 1f)
                setBinding.danmuSpeed.addOnChangeListener(DanmakuSliderListener(playView,0))
                setBinding.danmuSize.value = SpUtil.getInstance().getInt2(100, "danmaku_size",playView).toFloat()
                setBinding.danmuSize.addOnChangeListener(DanmakuSliderListener(playView,1))
                setBinding.danAlpha.value = SpUtil.getInstance().getVideoFloat(playView.getApplicationContext(), "danmaku_alpha", 1f)
                setBinding.danAlpha.addOnChangeListener(DanmakuSliderListener(playView,2))
                setBinding.danmuLines.value = SpUtil.getInstance().getInt2(4, playView.getString(R.string.scroll_danmu_lines),playView.getApplicationContext()).toFloat()
                setBinding.danmuLines.addOnChangeListener(DanmakuSliderListener(playView,3))
                // Only the "tv" and "Episode" play types get the intro and end-time sliders.
                if (playView.playType=="tv"||playView.playType=="Episode"){
                    // Each slider falls back from the per-series key to the global key and then to
                    // 0. For example, with no per-series entry and introStart saved as 30, the
                    // intro start slider opens at 30.
                    val localIntroStart = SpUtil.getInstance().getInt2(0, "introStart",playView.getApplicationContext())
                    val localIntroEnd = SpUtil.getInstance().getInt2(0, "introEnd",playView.getApplicationContext())
                    val endTime = SpUtil.getInstance().getInt2(0, playView.getString(R.string.video_end_time),playView.getApplicationContext())
                    setBinding.introStartTime.value=SpUtil.getInstance().getInt2(localIntroStart,"introStart"+playView.seriesIdForEpisodes,playView.getApplicationContext()).toFloat()
                    setBinding.introEndTime.value=SpUtil.getInstance().getInt2(localIntroEnd,"introEnd"+playView.seriesIdForEpisodes,playView.getApplicationContext()).toFloat()
                    setBinding.introStartTimeValue.text = setBinding.introStartTime.value.toString()+"s"
                    setBinding.introEndTimeValue.text=setBinding.introEndTime.value.toString()+"s"
                    setBinding.endTime.value=SpUtil.getInstance().getInt2(endTime,"local_endTime"+playView.seriesIdForEpisodes,playView.getApplicationContext()).toFloat()
                    setBinding.endTimeValue.text=setBinding.endTime.value.toString()+"s"
                    setBinding.introStartTime.addOnChangeListener(IntroSliderListener(playView,setBinding,0))
                    setBinding.introEndTime.addOnChangeListener(IntroSliderListener(playView,setBinding,1))
                    setBinding.endTime.addOnChangeListener(IntroSliderListener(playView,setBinding,2))
                }else{
                    // For other play types the three time rows are hidden and get no listeners.
                    setBinding.introStartVideoTime.gone()
                    setBinding.introEndVideoTime.gone()
                    setBinding.endVideoTime.gone()
                }
            }

            9 -> {//播放下一集视频
                // playAdjacentEpisode takes the direction strings "next" and "last".
                playView.playAdjacentEpisode("next")
            }

            10 -> {//播放上一集视频
                playView.playAdjacentEpisode("last")
            }

            11 -> {//从mediaControl中选集
                playView.toggleEpisodeList()
            }

            0 -> {//发送导航指令
                // Sends navigate(0) to the libVLC player, and is skipped when there is no player.
                playView.mediaPlayer?.navigate(0)
            }
            else -> {
                playView.toggleEpisodeList()
            }
        }
    }
}
