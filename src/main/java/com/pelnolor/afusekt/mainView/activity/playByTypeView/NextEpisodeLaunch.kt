/*
 * Starts the next server episode in a new player activity. It fetches playback info, may re-pick
 * the version index, chooses a media source, builds the stream URL and reads intro times. If the
 * playback info, the source list, the chosen source or the URL is null, it returns without
 * launching.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchNextEpisode(
    item: EmbyTvEpBeanItem,
    vlc: PlayViewVlc,
) {
    val playBackInfo = MediaServiceRequestTool.getPlayBackInfo(
        vlc.domain,
        vlc.userId,
        item.id,
        vlc.token,
        vlc.sourceType,
    ) ?: return
    // videoIndex is recomputed from the new sources only when the saved setting equals the
    // version-preference string; otherwise the previous index carries over.
    if (SpUtil.getInstance().getStringOrDefault(
            vlc.applicationContext,
            "videoVersionRememberPlayer",
            vlc.getString(R.string.follow_default_remember),
        ) == vlc.getString(R.string.video_version_preference)
    ) {
        vlc.videoIndex = MediaServiceRequestTool.getVideoVersionIndex(
            vlc.applicationContext,
            "",
            "",
            playBackInfo.mediaSources,
            vlc.videoIndex,
        )
    }
    val mediaSources = playBackInfo.mediaSources ?: return
    // Out-of-range or negative indexes take the last source; for example, index 2 with two sources
    // uses sources[1].
    val mediaSource = if (vlc.videoIndex > -1) {
        mediaSources.getOrElse(vlc.videoIndex) { mediaSources.lastOrNull() }
    } else {
        mediaSources.lastOrNull()
    } ?: return
    vlc.videoUrl = MediaServiceRequestTool.buildPlayUrl(
        vlc.applicationContext,
        vlc.videoSourceId,
        mediaSource,
        vlc.domain,
        vlc.sourceType,
        item.id,
        playBackInfo.playSessionId,
        vlc.token,
    ) ?: return
    val introTimes = withContext(Dispatchers.IO) {
        loadIntroStartTimes(item, vlc)
    }
    val intent = MediaServiceRequestTool.buildPlayerIntent(
        vlc.videoSourceId,
        vlc.domain,
        vlc.userId,
        vlc.token,
        vlc.seriesId,
        vlc.seasonId,
        item,
        vlc.sourceType,
        vlc.videoUrl,
        vlc.applicationContext,
        item.userData?.playbackPositionTicks ?: 0L,
        vlc.imdbId,
        vlc.tmdbId,
        vlc.videoYear,
        "VLC",
        mediaSource,
    )
    // introTimes is read as the start at position 0 and the end at position 1.
    intent.putExtra("IntroStart", introTimes[0])
    intent.putExtra("IntroEnd", introTimes[1])
    // mediaSourceId is sent only for an in-range index, so a fallback choice sends no id.
    if (vlc.videoIndex > -1 && mediaSources.size > vlc.videoIndex) {
        intent.putExtra("mediaSourceId", mediaSources[vlc.videoIndex].id)
    }
    vlc.startActivity(intent)
}
