/*
 * Switches playback to another episode. It stops the current playback and marks loading, then
 * takes one of two paths. If the preloaded episode is requested while playing, it hands the
 * snapshot to playNextEpisode on the running player. Otherwise it fetches playback info, picks a
 * media source, builds the play URL and checks it for LAN use, and loads intro and outro times on
 * the IO dispatcher. It then starts an activity with an intent that carries all of this. If the
 * playback info, the source list or the URL is missing, the routine returns early, after playback
 * has already been stopped.
 */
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
        // This path applies only while playing and when the requested id equals preloadedEpisodeId.
        // Clearing preloadedEpisodeId keeps the same id from taking this path twice.
        if (player.isPlaying && nextEpisodeId == preloadedEpisodeId) {
            preloadedEpisodeId = ""
            // playNextEpisode runs before player.stop(). playWhenReady is set to true afterwards,
            // so playback starts as soon as the player is ready again.
            playNextEpisode(nextEpisodeSnapshot, scope)
            player.stop()
            player.playWhenReady = true
            return
        } else {
            val nextPlaybackInfo =
                MediaServiceRequestTool.getPlayBackInfo(
                    serverUrl,
                    userId,
                    nextEpisodeId,
                    token,
                    serverType
                )
                    ?: return
            // mediaSourceIndex is recomputed only when the remembered-version setting, which
            // defaults to follow_default_remember, equals video_version_preference. Otherwise the
            // index carried over from the current episode is reused.
            if (SpUtil.getInstance().getStringOrDefault(
                    applicationContext,
                    "videoVersionRememberPlayer",
                    getString(
                        R.string.follow_default_remember
                    )
                ) == getString(R.string.video_version_preference)
            ) {
                mediaSourceIndex =
                    MediaServiceRequestTool.getVideoVersionIndex(
                        applicationContext,
                        "",
                        "",
                        nextPlaybackInfo.mediaSources,
                        mediaSourceIndex
                    )
            }
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val nextMediaSource =
                nextPlaybackInfo.mediaSources?.let {
                    // If the index is negative or out of range, the first source is used instead.
                    // For example, index 2 with two sources picks element 0. An empty list makes
                    // first() throw.
                    nextPlaybackInfo.mediaSources.takeIf { mediaSourceIndex > -1 && it.size > mediaSourceIndex }
                        ?.get(mediaSourceIndex)
                        ?: nextPlaybackInfo.mediaSources.first()
                } ?: return
            videoUrl =
                MediaServiceRequestTool.buildPlayUrl(
                    applicationContext,
                    videoSourceId,
                    nextMediaSource,
                    serverUrl,
                    serverType,
                    nextEpisodeId,
                    nextPlaybackInfo.playSessionId,
                    token,
                ) ?: return
            // The returned list is read at indexes 0 and 1 below, so it must hold at least two
            // entries.
            val introRange = withContext(Dispatchers.IO) { introStartTimes(nextEpisodeId, this@mediaNewVideoRoutine) }

            // The built URL is passed through checkLanUrl, and its result is what goes into the
            // intent.
            videoUrl =
                PlayTools.getInstance().checkLanUrl(this, videoUrl, videoSourceId, serverUrl)

            val intent =
                MediaServiceRequestTool.buildPlayerIntent(
                    videoSourceId,
                    serverUrl,
                    userId,
                    token,
                    seriesId,
                    seasonId,
                    nextEpisodeDataPayload,
                    serverType,
                    videoUrl,
                    applicationContext,
                    ticks,
                    imdbId,
                    tmdbId,
                    videoYear,
                    type,
                    nextMediaSource
                ).putExtra(
                    "IntroStart",
                    introRange[0]
                ).putExtra(
                    "IntroEnd",
                    introRange[1]
                )

            // Outro extras are added only when more than three entries exist, so a four-entry list
            // supplies indexes 2 and 3. With two or three entries, no outro times are sent.
            if (introRange.size > 3) {
                intent.putExtra(
                    "OutroStart",
                    introRange[2]
                ).putExtra(
                    "OutroEnd",
                    introRange[3]
                )
            }

            // This repeats the bounds check from source selection. ItemId and mediaSourceId are
            // set only for a valid mediaSourceIndex, so the first-source fallback above adds
            // neither extra.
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
