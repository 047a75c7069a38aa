/*
 * Starts playback of one episode from the detail screen. It shows a loading dialog when data must
 * be fetched, gets a stream URL (if none was passed) and intro times on Dispatchers.IO, then picks
 * a resume position. It then either sends the URL to the system chooser, shows a player popup
 * whose listener gets the URL, position and intro times, or builds a player intent with version,
 * track, intro, logo and backdrop extras and starts it.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.widget.PopupMenu
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * run shows dialogs and menus and starts activities, so it must resume on the main thread; only
 * the two fetches move to Dispatchers.IO.
 */
class GoPlayCoroutine(
    private val activity: MediaActivityDetail,
    private val episode: EmbyTvEpBeanItem,
    private val playbackInfo: EmbyPlayBackInfoBean?,
    private val url: String,
    private val startPosition: Long,
    private val playMode: String?,
    private val serverUrl: String,
    private val userId: String,
    private val accessToken: String
) {
    suspend fun run() {
        // 当前详情与要播放的剧集不同
        val introFinal = activity.videoDetail?.id != episode.id
        // The dialog is shown only when something must be loaded, but it is dismissed after both
        // fetches either way.
        if (playbackInfo == null || activity.videoDetail == null || activity.videoDetail?.id != episode.id) {
            activity.loadingDialog?.show()
            // 显示请求等待对话框
        }
        // 播放
        var playUrl = url
        // A URL from the caller is used as is; only an empty one triggers the videoUrl lookup.
        if (playUrl.isEmpty()) {
            playUrl = withContext(Dispatchers.IO) {
                activity.videoUrl(
                    episode,
                    serverUrl,
                    userId,
                    accessToken,
                    playbackInfo
                )
            }
        }
        // 向服务器请求视频剧集的 Intro 时间
        val introTimes = withContext(Dispatchers.IO) {
            // Its result is read at indexes 0 and 1 as intro start and end, so it must hold at
            // least two entries.
            activity.introStartTimeLong(
                introFinal,
                episode,
                serverUrl,
                userId,
                accessToken
            )
        }
        activity.loadingDialog?.dismiss()
        // 正常逻辑
        val playPosition = startPosition.toString()
        var setPosition = playPosition.toLong()
        // Trakt progress is scaled by runTimeTicks and replaces the start position only when
        // larger: a start of 300 with a computed 500 resumes at 500, while a computed 200 keeps
        // 300.
        if (episode.traktProgress > 0) {
            val timeFormat =
                (episode.traktProgress / 100 * episode.runTimeTicks).toLong() // trakt_play_position
            val timeFormatString = playPosition.toLong()
            if (timeFormat > timeFormatString) setPosition = timeFormat
        }
        // 继续播放上一次关闭位置
        if (!activity.useThirdPartyPlayer()) {
            //不是直接到第三方播放器
            if (playMode == "LONG") {
                // 用 PopupMenu 选择播放器
                val playChoicePopMenu =
                    PopupMenu(activity, activity.binding.playBtn)
                playChoicePopMenu.gravity = Gravity.BOTTOM
                val mainMenu = playChoicePopMenu.menu
                mainMenu.add("MPV")
                mainMenu.add("EXO")
                mainMenu.add("VLC")
                mainMenu.add(activity.getString(R.string.other_player))
                playChoicePopMenu.show()
                // The listener gets the resume position wrapped in a LongRef, along with the URL,
                // playback info and intro times.
                playChoicePopMenu.setOnMenuItemClickListener(
                    MediaMenuItemClickListener(
                        activity,
                        playUrl,
                        serverUrl,
                        userId,
                        accessToken,
                        episode,
                        Ref.LongRef().also { it.element = setPosition },
                        playbackInfo,
                        introTimes
                    )
                )
                playChoicePopMenu.setOnDismissListener(MediaDetailDismissListener(activity, 2))
            } else {
                // 读取首选播放器，默认 EXO
                val playChoice = SpUtil.getInstance().getStringOrDefault(
                    activity.applicationContext,
                    activity.getString(R.string.select_play),
                    "EXO"
                )
                //Launch app to play video.
                val intentToPlay = MediaServiceRequestTool.buildPlayerIntent(
                    activity.sourceId, serverUrl, userId, accessToken, episode.seriesId,
                    episode.seasonId, episode,
                    activity.clientId,
                    playUrl,
                    activity.applicationContext,
                    setPosition,
                    activity.videoDetail?.providerIds?.imdb ?: "",
                    activity.videoDetail?.providerIds?.tmdb ?: "",
                    activity.binding.videoYear.text.toString(),
                    playChoice, playbackInfo?.mediaSources?.getOrNull(activity.selectedVersionIndex)
                )
                intentToPlay.putExtra("videoIndex", activity.selectedVersionIndex)
                intentToPlay.putExtra("subtitleIndex", activity.subtitleIndex)
                intentToPlay.putExtra("audioIndex", activity.audioIndex)
                intentToPlay.putExtra("IntroStart", introTimes[0])
                intentToPlay.putExtra("IntroEnd", introTimes[1])
                intentToPlay.putExtra(
                    "videoLogo", Api.buildLogoUrl(
                        serverUrl,
                        activity.videoDetail?.imageTags?.logo ?: "",
                        activity.videoDetail?.id ?: "", activity.clientId
                    )
                )
                // mediaSourceId is added only when the selected index is between 0 and size minus
                // one; with no selection the extra is left out.
                if (playbackInfo != null && playbackInfo.mediaSources != null) {
                    // 用户选择过版本时传入所选版本的 id
                    if (activity.selectedVersionIndex > -1) {
                        if (playbackInfo.mediaSources!!.size > activity.selectedVersionIndex) {
                            intentToPlay.putExtra(
                                "mediaSourceId",
                                playbackInfo.mediaSources!![activity.selectedVersionIndex].id
                            )
                            //记录选择的版本,这里对应的是mediaSources list的index
                        }
                    }
                }
                if (activity.videoDetail != null) {
                    val backdrop =
                        activity.videoDetail?.backdropImageTags?.firstOrNull()
                    // Only the first backdrop tag is used; without one, no backgroundUrl extra is
                    // set.
                    if (backdrop != null) {
                        intentToPlay.putExtra(
                            "backgroundUrl",
                            Api.buildBackdropUrl(
                                serverUrl, 24, backdrop,
                                activity.videoDetail?.id ?: "", null
                            )
                        )
                    }
                }
                activity.startActivity(intentToPlay)
            }
        } else {
            // With a third-party player, only the URL goes to the chooser; the resume position and
            // intro times are not passed.
            activity.playWithChooser(playUrl)
        }
    }
}
