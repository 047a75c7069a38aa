/*
 * Loads the episode list of a Plex season into the player's episode RecyclerView and starts
 * danmaku loading for the chosen episode. The function requests the season's metadata, finds the
 * episode whose ratingKey was passed in, and stores that position in the activity's listIndex. A
 * PlexPlayerEpisodeAdapter is built with that row selected, bound to binding.episodeList, filled
 * with the items and given a PlayViewCallbacks listener. The same selected item then supplies the
 * title, season and episode number to DandanTool and setDanmakuLongClick.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPlayerEpisodeAdapter
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.service.plex.PlexApiService
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PlayViewMpv.setEpisodePlex(
    scope: CoroutineScope,
    source: VideoSource,
    item: String,
    ratingKey: String
) {
    try {
        // 创建 API 服务实例
        val apiService: PlexApiService = ApiServerPlex.getService(applicationContext, source.path)
        // 发起网络请求获取季节数据
        val response = getSeasonEpisodes(// 请求电影剧集数据
            apiService,
            item,
            source.otpCode,
            PlexServiceTools.getServerToken(source.token),
            Language.currentLanguage()
        )
        // 检查响应
        if (response.isSuccessful) {
            // 获取结果
            val result = response.body()
            // A failed response or missing metadata leaves the episode list and danmaku untouched.
            val items = result?.mediaContainer?.metadata
            if (items != null) {
                // Example: with ratingKeys ["11","12","13"] and ratingKey "12", the result is 1.
                // An unmatched key gives -1, which the next check turns into 0, so the first
                // episode is selected.
                listIndex=items.indexOfFirst { item ->
                    item.ratingKey == ratingKey
                }
                if(listIndex==-1){
                    listIndex=0
                }
                plexEpisodeAdapter = PlexPlayerEpisodeAdapter(source).apply{
                    val currentListIndex=listIndex
                    // Redraws the previously selected row and then the new one, so that only the
                    // row at listIndex appears selected.
                    notifyItemChanged(this.selectedPosition)
                    selectedPosition = currentListIndex
                    notifyItemChanged(currentListIndex)
                }
                binding.episodeList.layoutManager = LinearLayoutManager(this)
                binding.episodeList.adapter = plexEpisodeAdapter
                // 加载项目列表到 adapter
                plexEpisodeAdapter?.submitList(items)
                // 点击RecyclerView后的回调
                // 点击后由 PlayViewCallbacks 播放所选的一集
                plexEpisodeAdapter?.listener = PlayViewCallbacks(this, 2)
                // Danmaku is fetched in the caller's scope as a "tvseries" lookup, using the
                // selected item's grandparentTitle, parentIndex and index.
                DandanTool.getDanmuContent(
                    scope = scope,
                    context = this,
                    anime = items[listIndex].grandparentTitle,
                    season = items[listIndex].parentIndex,
                    episode = items[listIndex].index,
                    type = "tvseries",
                    mediaAllDataShareViewModel = shareViewModel
                )
                setDanmakuLongClick(items[listIndex].index,items[listIndex].grandparentTitle,"tvseries")
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine actually stops, rather than being
        // swallowed by the generic catch below.
        throw e
    } catch (e: Exception) {
        // Any other failure here is only printed; nothing is shown to the user.
        e.printStackTrace()
    }
}
