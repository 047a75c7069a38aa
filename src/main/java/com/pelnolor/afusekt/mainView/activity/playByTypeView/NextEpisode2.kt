/*
 * Starts the next media-server episode in a new player activity. It fetches playback info, may
 * re-pick the media version, builds the stream URL, fetches intro times on the IO dispatcher, and
 * packs these into an intent. A null playback info, source or URL returns early and starts
 * nothing. playViewMpv.videoIndex and playUrl are updated as shared state along the way.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 通用下一集逻辑
internal suspend fun startEmbyEpisode(item: EmbyTvEpBeanItem, playViewMpv: PlayViewMpv){
    // 获取播放信息
    val playbackInfoResponse = MediaServiceRequestTool.getPlayBackInfo(playViewMpv.domain,playViewMpv.userId, item.id,playViewMpv.token,playViewMpv.sourceType)?:return
    // 判断一下，是否需要自动版本选择
    val context = playViewMpv.applicationContext
    // The version is re-chosen only when the saved setting, which defaults to
    // follow_default_remember, equals the video_version_preference string.
    if (SpUtil.getInstance().getStringOrDefault(context,"videoVersionRememberPlayer",playViewMpv.getString(com.pelnolor.afusektv.R.string.follow_default_remember)) == (playViewMpv.getString(com.pelnolor.afusektv.R.string.video_version_preference))) {
        playViewMpv.videoIndex = MediaServiceRequestTool.getVideoVersionIndex(
            playViewMpv.applicationContext,
            "",
            "",
            playbackInfoResponse.mediaSources,
            playViewMpv.videoIndex
        )
    }
    // 获取带通用链接
    val itemSource = playbackInfoResponse.mediaSources?.let { sources ->
        if (playViewMpv.videoIndex > -1) {
            // Index 2 with two sources falls back to the first; a null or empty list ends the
            // call.
            if (sources.size > playViewMpv.videoIndex) sources[playViewMpv.videoIndex] else sources.firstOrNull()
        } else sources.firstOrNull()
    }?:return
    playViewMpv.playUrl = MediaServiceRequestTool.buildPlayUrl(playViewMpv.applicationContext,playViewMpv.videoSourceId, itemSource, playViewMpv.domain,playViewMpv.sourceType,item.id, playbackInfoResponse.playSessionId, playViewMpv.token) ?: return
    val introTimes = withContext(Dispatchers.IO) {
        fetchIntroTimes(item,playViewMpv)
    }
    // 已播放时长
    val videoPos = item.userData?.playbackPositionTicks ?: 0L
    val newIntent = MediaServiceRequestTool.buildPlayerIntent(
        playViewMpv.videoSourceId,playViewMpv.domain,playViewMpv.userId,playViewMpv.token,playViewMpv.seriesId,playViewMpv.seasonId,item,playViewMpv.sourceType,playViewMpv.playUrl,
        context,
        videoPos,playViewMpv.imdbId, playViewMpv.tmdbId,playViewMpv.videoYear, "MPV",itemSource
    )
    // introTimes is indexed directly, so it needs at least two entries: start, then end.
    newIntent.putExtra("IntroStart", introTimes[0])
    newIntent.putExtra("IntroEnd", introTimes[1])
    val mediaSources = playbackInfoResponse.mediaSources
    // mediaSourceId is added only for an in-range index, so a fallback to the first source passes
    // no id.
    if (playViewMpv.videoIndex > -1 && mediaSources != null) {
        if (mediaSources.size > playViewMpv.videoIndex) {
            newIntent.putExtra("mediaSourceId", mediaSources[playViewMpv.videoIndex].id)
        }
    }
    playViewMpv.startActivity(newIntent)
}
