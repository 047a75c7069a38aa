/*
 * Loads the current season's episode list from the media server and wires it into the player's
 * episode picker. The request runs on the IO dispatcher, and gson turns the body into an
 * EmbyTvEpBean whose items drive the rest of the work: the episode count, the resolved current
 * index, the adapter contents, danmaku loading, the scroll position and both adapter listeners. It
 * ends by sending a progress report for the current episode. Any exception along the way is
 * printed and shown as a long toast, so the picker can be left partly set up.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View.VISIBLE
import android.widget.Toast
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.setVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PlayViewExo2.setEpisodeEJ(scope: CoroutineScope) {
    try {
        val responseBody = withContext(Dispatchers.IO) {
            // A null response gives an empty body instead of stopping here, so any parse failure
            // surfaces through the catch below.
            OkHttpUtilMediaServer.sendRequest(
                Api.buildUrl(
                    serverUrl,
                    userId,
                    seriesId,
                    seasonId,
                    token,
                    serverType
                ),
                serverType,
                token
            )?.body?.string() ?: ""
        }
        val embyTvEpBean = gson.fromJson(responseBody, EmbyTvEpBean::class.java)
        episodeCount = embyTvEpBean.items.size
        // No episode chosen yet: find the current one by its index number
        if (episodeIndex == 0) {
            episodeIndex = embyTvEpBean.items.indexOfFirst { it.indexNumber == episodeNumber }
            // A missing match falls back to the first item. For example, with index numbers 1, 2
            // and 3 and episodeNumber 2, the index is 1; with episodeNumber 5, it is 0.
            if (episodeIndex == -1) episodeIndex = 0
        }
        embyEpisodeAdapter?.submitList(embyTvEpBean.items)
        embyEpisodes = embyTvEpBean
        EpisodeDanmakuLoader(scope, embyTvEpBean, this).load()
        // post runs the scroll after the queued work of the list view, so it follows the
        // submitList above. episodeIndex is read when the scroll runs, not now.
        this@setEpisodeEJ.binding.playViewOtherControl.episodeList.post {
            binding.playViewOtherControl.episodeList.scrollToPosition(episodeIndex)
        }
        embyEpisodeAdapter?.playClickListener = object : OnItemClickListener {
            override fun onItemClick(index: Int) {
                nextEpisode(embyTvEpBean.items[index].id)
            }
        }

        embyEpisodeAdapter?.focusChangeListener = object : OnItemClickListener {
            override fun onItemClick(index: Int) {
                // Focus can report a position outside the list, so any out-of-range index leaves
                // the info box untouched.
                if (index in embyTvEpBean.items.indices) {
                    binding.playViewOtherControl.videoTitle.text = embyTvEpBean.items[index].name
                    binding.playViewOtherControl.overview.text = embyTvEpBean.items[index].overview
                    GlideUtils.load(
                        applicationContext,
                        Api.buildPosterUrl(
                            serverUrl,
                            embyTvEpBean.items[index].imageTags.primary.toString()
                        ),
                        binding.playViewOtherControl.videoPoster
                    )
                    binding.playViewOtherControl.videoInfoBox.setVisibility(VISIBLE)
                }
            }
        }
        // An empty item list throws here, and the catch turns that into the toast.
        val currentEpisode = embyTvEpBean.items[episodeIndex]
        scope.launch {
            // This is sent as stopped, not paused, with an empty media source id and zero ticks
            // when the episode has no media sources.
            reportPlaybackProgress(this@setEpisodeEJ, currentEpisode.id, currentEpisode.mediaSources?.firstOrNull()?.id ?: "", currentEpisode.mediaSources?.firstOrNull()?.runTimeTicks ?: 0L, playSessionId, isPause = false, isStop = true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(applicationContext,"集数获取失败", Toast.LENGTH_LONG).show()
    }
}
