/*
 * Plays a history item by reading its pick code from the movie or TV table, loading its video
 * source, and getting an access token and download URL from Drive115Tools. It then hands the URL
 * to SystemTool.playVideo. The database lookups run on Dispatchers.IO, and the later steps are not
 * wrapped in withContext.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun videoHistoryPlay(
    appContext: Context,
    item: PlayHistoryMiniData,
    preSeekTime: Int) {
    // 此处不传入回调
    val onItemClickBollListener: OnItemClickBoolListener? = null
    var pickCode = ""
    // Any type other than "movie" or "tv" leaves pickCode empty, so nothing is played.
    if (item.type == "movie") {
        val res = withContext(Dispatchers.IO) {
            pickMovieCode(appContext, item)
        }
        pickCode = res?.pickCode.orEmpty()
    } else if (item.type == "tv") {
        val res = withContext(Dispatchers.IO) {
            pickTvCode(appContext, item)
        }
        pickCode = res?.pickCode.orEmpty()
    }
    val res = withContext(Dispatchers.IO) {
        pickVideoSource(appContext, item)
    }
    // Playback needs both a source record and a non-empty pick code; otherwise the function
    // returns without doing anything.
    if (res != null && pickCode.isNotEmpty()){
        val driver115Tools = Drive115Tools.getInstance()
        val newAccessToken = driver115Tools.getNewAccessToken(appContext, res.account, res.token, false)
        val url = driver115Tools.getFileDownloadUrl(pickCode, newAccessToken)
        // A null URL ends the call with no playback.
        if (url == null) {
            onItemClickBollListener?.onItemClick(false)
        } else {
            onItemClickBollListener?.onItemClick(false)
            SystemTool.playVideo(
                appContext,
                preSeekTime,
                item.sourceType,
                url,
                item,
                onItemClickBollListener,
                ""
            )
        }
    }
}
