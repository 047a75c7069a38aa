/*
 * Loads the episodes of a season from a media server and shows them in the player's episode list.
 * The request goes through the service built for the source's path and getSeasonEpisodes. The
 * source token is converted with PlexServiceTools before the call. The episode whose ratingKey
 * matches is selected, its danmaku is fetched, and its long-press handler is set.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.bean.plex.PlexBeanSeason
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPlayerEpisodeAdapter
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadPlexEpisodes(
    vlc: PlayViewVlc,
    source: VideoSource,
    seasonKey: String,
    ratingKey: String
) {
    try {
        val service = ApiServerPlex.getService(vlc.applicationContext, source.path)
        val response = getSeasonEpisodes(
            service,
            seasonKey, source.otpCode,
            PlexServiceTools.getServerToken(source.token),
            Language.currentLanguage()
        )
        // Only a successful response is handled. Any other status leaves the player's episode
        // state untouched.
        when {
            response.isSuccessful -> {
                // The body is cast to a nullable season bean, so a missing body or container skips
                // the block below.
                val tmdbBean = response.body() as PlexBeanSeason?
                val metadata = tmdbBean?.mediaContainer?.metadata
                if (metadata != null) {
                    // For example, if the matching ratingKey is the fifth entry, the index is 4. A
                    // missing key falls back to 0.
                    vlc.currentEpisodeIndex = metadata.indexOfFirst { it.ratingKey ==  ratingKey }
                    if (vlc.currentEpisodeIndex == -1) {
                        vlc.currentEpisodeIndex = 0
                    }
                    vlc.plexEpisodeAdapter = PlexPlayerEpisodeAdapter(source)
                    vlc.plexEpisodeAdapter?.selectedPosition = vlc.currentEpisodeIndex
                    // A new adapter and a new LinearLayoutManager are attached on every load,
                    // replacing whatever the list held before.
                    vlc.binding.control.episodeList.layoutManager = LinearLayoutManager(vlc)
                    vlc.binding.control.episodeList.adapter = vlc.plexEpisodeAdapter
                    vlc.plexEpisodeAdapter?.submitList(metadata)
                    vlc.plexEpisodeAdapter?.listener = vlc.eventListeners
                    // Danmaku is requested with this scope for the selected entry. The long-press
                    // handler is set only after this call returns.
                    DandanTool.getDanmuContent(
                        this,
                        vlc,
                        anime = metadata[vlc.currentEpisodeIndex].grandparentTitle,
                        episode =
                            metadata[vlc.currentEpisodeIndex].index,
                        season =
                            metadata[vlc.currentEpisodeIndex].parentIndex,
                        type = "tvseries",
                        mediaAllDataShareViewModel = vlc.shareViewModel
                    ) // 弹幕
                    val titleText = metadata[vlc.currentEpisodeIndex].grandparentTitle
                    vlc.setDanmuLongClick(metadata[vlc.currentEpisodeIndex].index,titleText,"tvseries")
                }
            }
        }
    } catch (e: Exception) {
        // Errors are only printed. The user sees no message.
        e.printStackTrace()
    }
}
