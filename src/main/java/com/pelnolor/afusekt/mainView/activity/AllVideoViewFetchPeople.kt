/*
 * Builds the people URL from the source's path, token and type, then returns the body text, or an
 * empty string when sendRequest yields null.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

/**
 * 封装用于获取演员/导演名称的阻塞性网络请求
 * */
private fun fetchPeople(source: VideoSource, itemId: String): String {
    return OkHttpUtilMediaServer.getInstance().sendRequest(
        Api.buildPeopleUrl(source.path, itemId, source.token, source.sourceType),
        source.sourceType, source.token
    )?.body?.string() ?: ""
}
