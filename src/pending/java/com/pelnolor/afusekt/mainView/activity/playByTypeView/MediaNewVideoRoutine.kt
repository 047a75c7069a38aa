package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.Intent
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves playback to the next episode, either through playNextEpisode when the player already has
 * it, or by fetching playback info and starting a new player activity.
 */
internal suspend fun PlayViewExo2.mediaNewVideoRoutine(
    scope: CoroutineScope,
    nextEpisodeId: String,
    nextEpisodeSnapshot: EmbyTvEpBeanItem,
    nextEpisodeDataPayload: Any,
    ticks: Long,
    type: String
    ) {
        stopPlayback()
        durationMs = System.currentTimeMillis()
        updateLoadingState(loading = true)
        // This path applies only while playing and when the requested id equals episodeId2.
        // Clearing episodeId2 keeps the same id from taking this path twice.
        if (player.isPlaying && nextEpisodeId == episodeId2) {
            episodeId2 = ""
            playNextEpisode(nextEpisodeSnapshot, scope)
            player.stop()
            player.playWhenReady = true
            return
        } else {
            // A null result ends the routine without starting an activity.
            val nextPlaybackInfo =
                MediaServiceRequestTool.getPlayBackInfo(
                    mediaServerAddress = serverUrl,
                    mediaServerToken = accessToken,
                    documentId = nextEpisodeId,
                    userId = accessToken2,
                    mediaServerType = serverType
                )
                    ?: return
            // The version is re-picked only when the remembered-version setting equals the
            // preference string. Otherwise the previous mediaSourceIndex carries over.
            if (SpUtil.getInstance().getStringOrDefault(
                    applicationContext,
                    "videoVersionRememberPlayer",
                    getString(
                        R.string.follow_default_remember
                    )
                ) == getString(R.string.video_version_preference)
            ) {
                mediaSourceIndex =
                    MediaServiceRequestTool.pickPreferredVersionIndex(
                        context = applicationContext,
                        selectedName = "",
                        preferredCodec = "",
                        mediaSources = nextPlaybackInfo.mediaSources,
                        selectedIndex = mediaSourceIndex
                    )
            }
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val nextMediaSource =
                nextPlaybackInfo.mediaSources?.let {
                    // Falls back to the first source when the index is -1 or past the end. first()
                    // throws if the list is empty.
                    nextPlaybackInfo.mediaSources.takeIf { mediaSourceIndex > -1 && it.size > mediaSourceIndex }
                        ?.get(mediaSourceIndex)
                        ?: nextPlaybackInfo.mediaSources.first()
                } ?: return
            videoUrl =
                MediaServiceRequestTool.buildPlayUrl(
                    context = applicationContext,
                    episodeId = episodeId,
                    selectedMediaSource = nextMediaSource,
                    mediaServerAddress = serverUrl,
                    mediaServerType = serverType,
                    documentItemDto = nextEpisodeId,
                    playSessionId = nextPlaybackInfo.playSessionId,
                    userId = accessToken2,
                ) ?: return
            // Indexes 0 and 1 are read without a check, so introRange must hold at least two
            // entries.
            val introRange = withContext(Dispatchers.IO) { introStartTimeLong(nextEpisodeId) }

            // Runs after buildPlayUrl and replaces its result.
            videoUrl =
                PlayTools.getInstance().resolveLanUrl(activity = this, videoUrl, episodeId, serverUrl)

            val intent =
                MediaServiceRequestTool.buildPlayerIntent(
                    episodeId = episodeId,
                    serverUrl = serverUrl,
                    accessToken = accessToken,
                    userId = accessToken2,
                    titleName = qualityLabel,
                    resolutionName = resolutionLabel,
                    episodeDataPayload = nextEpisodeDataPayload,
                    serverType = serverType,
                    videoUrl = videoUrl,
                    context = applicationContext,
                    position = ticks,
                    doublePart = imdbId,
                    seriesName = episodeTitle,
                    versionName = bitrateLabel,
                    type = type,
                    selectedMediaSource = nextMediaSource
                ).putExtra(
                    "IntroStart",
                    introRange[0]
                ).putExtra(
                    "IntroEnd",
                    introRange[1]
                )

            // Outro extras are added only when four or more entries exist.
            if (introRange.size > 3) {
                intent.putExtra(
                    "OutroStart",
                    introRange[2]
                ).putExtra(
                    "OutroEnd",
                    introRange[3]
                )
            }

            // Uses the same bounds check as the source selection. When that selection fell back to
            // first(), ItemId and mediaSourceId are not added.
            if (nextPlaybackInfo.mediaSources != null && mediaSourceIndex > -1
                && nextPlaybackInfo.mediaSources.size > mediaSourceIndex
            ) {
                intent.putExtra("ItemId", nextPlaybackInfo.mediaSources[mediaSourceIndex].itemId)
                intent.putExtra(
                    "mediaSourceId",
                    nextPlaybackInfo.mediaSources[mediaSourceIndex]
                        .id
                )
            }

            startActivity(
                intent
            )
        }
    }
