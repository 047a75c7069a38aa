/*
 * Plays an item from the watch history. On a coroutine it fetches playback info, stores the
 * isAnime result in the app config's notified flag, and picks a version index. It then resolves a
 * direct URL and intro times. Finally it either starts the built-in player with an intent carrying
 * version, subtitle and audio choices, or hands the URL to an external player. Per-series choices
 * are read from SpUtil keys built from sourceId and seriesId.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playHistoryItem(
    item: EmbyHistoryItem,
    userId: String,
    holder: VideoListAdapterDiff.HistoryViewHolder,
    adapter: VideoListAdapterDiff<*>,
    backgroundUrl: String,   // 由调用方（Adapter）传入
    videoLogo: String        // 由调用方（Adapter）传入
) {
    val view = holder.itemView

    // 1. 播放信息
    val playBackBean = withContext(Dispatchers.IO) {
        MediaServiceRequestTool.getPlayBackInfo(
            item.domain, userId, item.id, item.token, item.sourceType
        )
    }

    // 2. 系列ID & 动画判断
    val seriesId = if (item.type == "Episode") item.seriesId else item.id
    val isAnime = MediaServiceRequestTool.isAnime(
        seriesId, item.domain, userId, item.token, item.sourceType
    )
    MyAppConfig.getInstance().notified = isAnime

    // 3. 版本索引
    val version = if (playBackBean != null) {
        MediaServiceRequestTool.pickPreferredVersionIndex(
            context = view.context,
            sourceId = item.sourceId,
            streamId = seriesId,
            mediaSources = playBackBean.mediaSources,
            embyVersion = SpUtil.getInstance().getInt2(0, "${item.sourceId}-$seriesId-videoIndex", view.context)
        )
    } else {
        // Without playback info there are no media sources to choose from, so the stored index
        // (default 0) is used as is.
        SpUtil.getInstance().getInt2(0, "${item.sourceId}-$seriesId-videoIndex", view.context)
    }

    // 4. 直连URL
    val directUrl = withContext(Dispatchers.IO) {
        MediaServiceRequestTool.getEmbyPlayUrl(
            view.context, item.sourceId, item.sourceType, item.id,
            item.domain, userId, item.token, version, playBackBean
        )
    }

    // 5. Intro时间
    val intro = withContext(Dispatchers.IO) {
        MediaServiceRequestTool.getIntroStartTimeLong(
            item.domain, item.token, userId, item.id, item.sourceType, "s", null
        )
    }

    adapter.itemClickListener?.onItemClick(false)

    // 6. 启动播放
    val context = view.context
    if (!SystemTool.isThirdPartyPlayerEnabled(context)) {
        val intent = MediaServiceRequestTool.buildPlayerIntent(
            videoSourceId = item.sourceId,
            domain = item.domain,
            userId = userId,
            token = item.token,
            seriesId = item.seriesId,
            seasonId = item.seasonId,
            video = item,
            sourceType = item.sourceType,
            videoUrl = directUrl,
            context = view.context,
            jumpTime = item.userData.playbackPositionTicks ?: 0,
            imdb = item.providerIds?.imdb ?: "",
            tmdb = item.providerIds?.tmdb ?: "",
            videoYear = item.productionYear ?: "",
            playerNameFast = "",
            mediaSource = playBackBean?.mediaSources?.getOrNull(version)
        )

        intent.putExtra("backgroundUrl", backgroundUrl)
        // intro[0] and intro[1] are read without a size check, so the result of
        // getIntroStartTimeLong must hold at least two entries.
        intent.putExtra("IntroStart", intro[0])
        intent.putExtra("IntroEnd", intro[1])
        intent.putExtra("videoLogo", videoLogo)

        playBackBean?.let {
            val mediaSource = it.mediaSources?.let { sources ->
                if (sources.size > version && version > -1) sources[version] else sources.firstOrNull()
            } ?: return@let
            val streams = mediaSource.mediaStreams ?: return@let
            val subtitleList = streams.filter { m -> m.type == "Subtitle" }
            val audioList = streams.filter { m -> m.type == "Audio" }

            var subtitleDefaultIndex =
                subtitleList.find { m -> m.index == mediaSource.defaultSubtitleStreamIndex }
                    ?: subtitleList.firstOrNull()
            val audioDefaultIndex =
                audioList.find { m -> m.index == mediaSource.defaultAudioStreamIndex }
                    ?: audioList.firstOrNull()
            // indexOf gives the position within the filtered list, not the stream's own index. A
            // missing match or an empty list gives -1, which becomes 0.
            var subtitleIndex = subtitleList.indexOf(subtitleDefaultIndex)
            if (subtitleIndex < 0) subtitleIndex = 0
            var audioIndex = audioList.indexOf(audioDefaultIndex)
            if (audioIndex < 0) audioIndex = 0

            // A saved per-series choice overrides the server default; the computed position is
            // only the fallback.
            subtitleIndex = SpUtil.getInstance().getInt2(subtitleIndex, "${item.sourceId}-$seriesId-subtitle", context)
            audioIndex = SpUtil.getInstance().getInt2(audioIndex, "${item.sourceId}-$seriesId-audio", context)

            intent.putExtra("videoIndex", version)
            intent.putExtra("subtitleIndex", subtitleIndex)
            intent.putExtra("audioIndex", audioIndex)
            intent.putExtra("mediaSourceId", mediaSource.id)
        }
        view.context.startActivity(intent)
    } else {
        // The external player gets only the direct URL, with no resume position, intro times or
        // track choices.
        SystemTool.openWithExternalPlayer(context, directUrl)
    }
}
