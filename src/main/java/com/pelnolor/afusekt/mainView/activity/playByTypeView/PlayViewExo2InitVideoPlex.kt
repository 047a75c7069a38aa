/*
 * Starts Plex playback from the values carried in the intent. It looks up the chosen video source,
 * builds the stream URL with freshly generated ids, plays it, and then asks the server for a play
 * queue. A successful queue response is kept as PlexBaseInfo and reported as playing at the saved
 * position. Afterwards it loads the episode list for tv items, or danmu for everything else. If no
 * source matches videoSourceId, only the intent fields, the last-seen time and plexDetailMedia are
 * set.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.Intent
import android.os.Build
import com.pelnolor.afusekt.bean.plex.PlexBaseInfo
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.bean.plex.PlexPlayQueueBean
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewExo2.initVideoPlex(scope: CoroutineScope, intent: Intent, source: String) {
    audioName = intent.getStringExtra("videoId").toString()
    videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
    currentSeriesId = intent.getStringExtra("seriesId") ?: ""
    lastSavedSeconds = intent.getLongExtra("progress", 0)
    val key = intent.getStringExtra("key") ?: ""
    val duration = intent.getLongExtra("duration", 0)
    val seasonId = intent.getStringExtra("seasonId") ?: ""
    val videoFilePath = intent.getStringExtra("videoFilePath") ?: ""
    val videoSource = withContext(Dispatchers.IO) {
        // Null when no source has this id, and then nothing below plays.
        videoSources.firstOrNull { it.id == videoSourceId }
    }
    //生成一个随机session id
    val sessionID = UUID.randomUUID().toString().replace("-", "").take(24)
    //生成一个随机客户端uuid
    val clientID = UUID.randomUUID().toString()
    //生成一个随机请求uuid
    val uuid = UUID.randomUUID().toString()
    // These ids are created once per call and reused by the stream URL, the play queue request and
    // PlexBaseInfo, so all three refer to one session.
    val xID = UUID.randomUUID().toString()
    // Stored under the video source id before playback starts, so it is written even if the source
    // lookup fails.
    SpUtil.getInstance().putLong2(applicationContext, "lastSeeTime_$videoSourceId", System.currentTimeMillis()) // 获取当前时间
    // API 33 and above use the typed lookup; older versions cast instead, so an extra of another
    // type yields null.
    plexDetailMedia = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        intent.getSerializableExtra("plexDetailMedia", PlexDetailMedia::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("plexDetailMedia") as? PlexDetailMedia
    }
    if (videoSource != null) {
        videoUrl = PlexServiceTools.buildPlexUrl(
            videoSource.path,
            videoFilePath,
            videoSource.otpCode,
            PlexServiceTools.getServerToken(videoSource.token),
            sessionID,
            clientID,
            uuid,
            xID
        )
        // Only a launch marked as coming from the intent resets the seek bar.
        if (source == "intent") {
            binding.seekBar.progress = 0
        }
        playVideo(videoUrl, "", intent)

        val query = videoSource.token
        val pairServerID = PlexServiceTools.findPairValue(query, "server_clientIdentifier")
        val params = "server://${pairServerID ?: ""}/com.plexapp.plugins.library" + key
        // Cleared first so that a failed request leaves no value from an earlier video.
        plexBaseInfo = null
        try {
            val response = createPlayQueue(ApiServerPlex.getService(this@initVideoPlex, videoSource.path),
                params,
                videoSource.otpCode,
                PlexServiceTools.getServerToken(videoSource.token),
                Language.currentLanguage(),
                clientID,
                uuid,
                xID
            )
            if (response.isSuccessful) {
                val plexPlayQueueResponse: PlexPlayQueueBean? = response.body()
                if (plexPlayQueueResponse != null) {
                    val info = PlexBaseInfo(videoSource, key, duration, plexPlayQueueResponse.mediaContainer.playQueueID, clientID, uuid, xID, sessionID)
                    // Set only after a successful queue response, otherwise it stays null.
                    plexBaseInfo = info
                    // Saved progress is in seconds and is sent in milliseconds, so 90 becomes
                    // 90000.
                    uploadPlexProgress(info, lastSavedSeconds * 1000, "playing")
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops; other errors are only logged, and
            // the episode or danmu step below still runs.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        // Any mediaType other than tv is treated as a movie.
        if (mediaType == "tv") {
            episodeSeriesId = currentSeriesId
            loadPlexEpisodes(scope, videoSource, seasonId, audioName)
        } else {
            //判断是否有弹幕
            bindDanmuLongClick(1, binding.videoName.text.toString(), "movie")
            DandanTool.getDanmuContent(scope, this@initVideoPlex, binding.videoName.text.toString(), 1, 1, "movie", mediaAllDataShareViewModel = viewModel)
        }
    }
}
