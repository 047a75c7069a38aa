/*
 * Loads the detail screen for one Plex item in stages. The video source is read on the IO
 * dispatcher, then adapters are built and local data is shown. Next, metadata is fetched from the
 * source's server and displayed, with seasons set for shows and the favourite state loaded.
 * Similar items are fetched unless noDialog is true, and the final detailMetadata is written back
 * to a local cache. Exceptions from the network stages are printed, and the dialog is dismissed in
 * every path that gets past the source lookup.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PlexEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.PlexSeasonListAdapter
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.setGone
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 加载视频详情
 * @param noDialog 是否不显示加载对话框并加载推荐
 */
suspend fun PlexVideoDetail.loadDetailCoroutine(
    itemKey: String,
    parentKey :String,
    noDialog: Boolean = false
) = coroutineScope {
    // If no source is found for itemKey, the whole load ends here, before any adapter or dialog is
    // touched.
    val videoSource = withContext(Dispatchers.IO) {
        loadVideoSource(itemKey)
    } ?:return@coroutineScope
    // New adapters replace the old ones on every call, so a reload rebinds both lists.
    seasonAdapter = PlexSeasonListAdapter(videoSource)
    binding.seasonPosterList.addSpacing(6)
    binding.seasonPosterList.adapter = seasonAdapter
    //适配器
    episodeAdapter = PlexEpisodeAdapter(videoSource)
    binding.episodeList.adapter = episodeAdapter
    //第一次加载
    loadFromLocal(videoSource, parentKey)
    //设置服务器名
    binding.sourceComing.text = videoSource.backup
        .ifEmpty { videoSource.name }
    //显示对话框
    if (!noDialog && detailMetadata == null) {
        // The dialog appears only when detailMetadata is still null after loadFromLocal, so
        // screens with metadata already present load silently.
        loadingDialog?.show()
    }
    //开始加载网络数据
    try {
        val otpCode = videoSource.otpCode
        val detailService = ApiServerPlex.getService(
            applicationContext, videoSource.path)
        val response = detailService.getMetadata(
            token = PlexServiceTools.getServerToken(videoSource.token),
            ratingKey = parentKey,
            clientIdentifier = otpCode, language = Language.currentLanguage()
        )
        // On an HTTP failure, the similar-items fetch and cache update are skipped too.
        if (!response.isSuccessful) {
            loadingDialog?.dismiss()
            return@coroutineScope
        }
        val resBean = response.body()?.mediaContainer?.metadata?.firstOrNull()
        if (resBean != null){
            // The fresh object lacks the earlier seasonInfo, so it is copied over before
            // detailMetadata is replaced.
            resBean.seasonInfo = detailMetadata?.seasonInfo
            detailMetadata = resBean
            showMetadata(resBean, videoSource, parentKey)
            //设置季
            if (resBean.type == "show"){
                val onDeck = resBean.onDeck
                val metadataList = onDeck?.metadata
                //设置选择
                seasonAdapter?.selectedIndex = (
                    if (onDeck == null || metadataList == null) 1
                    else metadataList.parentIndex.toInt()
                )
                val defaultIndex = if (onDeck == null || metadataList == null) 1
                    else metadataList.index.toInt()
                setSeasonInfo(videoSource, parentKey, defaultIndex)

            }
            //收藏
            loadFavorite(token = otpCode, resBean.guid.substringAfterLast("/"), videoSource)
        }
        // noDialog also suppresses recommendations.
        if (!noDialog){
            val similarService = ApiServerPlex.getService(
                applicationContext, videoSource.path)
            val similarResponse = similarService.getSimilar(
                token = PlexServiceTools.getServerToken(videoSource.token),
                ratingKey = parentKey,
                clientIdentifier = otpCode,
                language = Language.currentLanguage()
            )
            if (similarResponse.isSuccessful){
                val similarBody = similarResponse.body()
                val resBeanSimilar = similarBody?.mediaContainer?.metadata
                // A missing body, container or list hides the recommendation views. An
                // unsuccessful response leaves them untouched.
                if (similarBody == null || similarBody.mediaContainer == null
                    || resBeanSimilar == null )
                {
                    //推荐
                    binding.recommendList.setGone()
                    binding.recommendText.setGone()
                } else{
                    showSimilar(videoSource, resBeanSimilar)
                }
            }
        }
        //本地缓存
        if (detailMetadata != null) PlexServiceTools.updateLocalCache(applicationContext,
            "${videoSource.id}_${parentKey}", content = Gson().toJson(detailMetadata),
            cacheDirName = "PlexSaveLocalDetailData")
    } catch (e:Exception){
        e.printStackTrace()
    }
    // This is reached after a caught exception as well, so the dialog never stays open on error.
    loadingDialog?.dismiss()
}
