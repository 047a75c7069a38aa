/*
 * Loads the episode list of the current series for the player screen and wires it into the
 * on-screen episode picker. The request runs on the IO dispatcher, and the JSON reply is parsed
 * with Gson into an EmbyTvEpBean. The parsed items then set the playlist length, the selected
 * index, the adapter contents and the scroll position on the PlayViewVlc instance. Loading danmaku
 * for the playing episode is started last, in a child coroutine of the caller's scope.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.widget.Toast
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadEmbyEpisodes(vlc: PlayViewVlc) {
    try {
        val response = withContext(Dispatchers.IO) {
            val okHttpUtil = OkHttpUtilMediaServer.getInstance()
            val response = OkHttpUtilMediaServer.sendRequest(
                Api.getSeriesEpisodes(
                    vlc.domain,
                    vlc.userId,
                    vlc.seriesId,
                    vlc.seasonId,
                    vlc.token,
                    vlc.sourceType
                ),
                vlc.sourceType,
                vlc.token
            )
            // A missing response or body becomes an empty string and is still handed to the parser
            // below.
            response?.body?.string() ?: ""
        }
        val tvEpBean = GsonBuilder().create().fromJson(response, EmbyTvEpBean::class.java)
        vlc.playlistLength = tvEpBean.items.size
        // An index of 0 is treated as unset, so the playing video is looked up by id. For example,
        // a match at the third item gives 2, and no match falls back to 0. Any nonzero index is
        // kept as it is.
        vlc.currentEpisodeIndex = if (vlc.currentEpisodeIndex == 0) {
            val matchingIndex = tvEpBean.items.indexOfFirst { it.id == vlc.videoId }.takeIf { it != -1 }
            matchingIndex ?: 0
        } else {
            vlc.currentEpisodeIndex
        }
        with(vlc.embyEpisodeAdapter) {
            // 设置当前播放的项
            this?.selectedPosition = vlc.currentEpisodeIndex // 设置当前选中的项
            this?.itemListener = vlc.eventListeners; this?.submitList(tvEpBean.items)
        }
        vlc.binding.control.episodeList.scrollToPosition(vlc.currentEpisodeIndex)
        vlc.binding.control.selectEP.setOnClickListener(vlc)
        // The danmaku fetch runs in its own coroutine, so the picker is set up without waiting for
        // it.
        launch {
            // The episode is matched by videoId rather than by currentEpisodeIndex. If no item
            // matches, no danmaku is loaded and no long-press handler is set.
            tvEpBean.items.find { it.id == vlc.videoId }?.let { item ->
                val title = item.seriesName ?: ""
                DandanTool.getDanmuContent(
                    this,
                    vlc,
                    anime = title,
                    episode = item.indexNumber,
                    season = item.parentIndexNumber,
                    type = "tvseries",
                    mediaAllDataShareViewModel = vlc.shareViewModel
                ) // 弹幕
                vlc.apply {
                    setDanmuLongClick(item.indexNumber, title, "tvseries")
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A failure anywhere in fetching, parsing or binding the list is printed and shown as a
        // long toast.
        Toast.makeText(vlc.applicationContext, "集数获取失败", Toast.LENGTH_LONG).show()
    }
}
