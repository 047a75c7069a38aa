/*
 * Requests the next-up episodes for a user from the server's Shows/NextUp endpoint and returns the
 * raw reply text. It switches to the IO dispatcher so the blocking network call stays off the
 * caller's thread.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fetchNextUpData(videoSource: VideoSource, userId: String): String {
    return withContext(Dispatchers.IO) {
        OkHttpUtilMediaServer.getInstance()
        // %2C is an encoded comma, so Fields and EnableImageTypes each send a comma-separated
        // list. userId is inserted as given, and the token travels through sendRequest rather than
        // the query.
        val url =
            "${videoSource.path}/Shows/NextUp?Limit=24" + // 限制返回项数量为24
                    "&Fields=PrimaryImageAspectRatio%2CDateCreated%2CPath%2CProviderIds" + // 请求的字段：图像比例、创建日期、路径、提供者ID
                    "&UserId=$userId" + // 用户ID
                    "&ImageTypeLimit=1" + // 图像类型限制为1
                    "&EnableImageTypes=Primary%2CBackdrop%2CBanner%2CThumb" + // 启用的图像类型：主要、背景、横幅、缩略图
                    "&EnableTotalRecordCount=false" + // 是否启用总记录计数
                    "&DisableFirstEpisode=false" + // 是否禁用第一集
                    "&EnableResumable=false" + // 是否启用可恢复功能
                    "&EnableRewatching=true" // 是否启用重新观看功能
        val response = OkHttpUtilMediaServer.sendRequest(url, videoSource.sourceType, videoSource.token)
        response?.body?.string() ?: ""
    }
}
