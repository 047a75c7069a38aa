/*
 * Replays a history entry by rebuilding its stream address. It finds the source record, fetches
 * the stored pickCode for movie or tv entries, and builds the file URL with
 * SystemTool.getVideoUrl. It then reads the text at that URL, which must itself be an http or
 * https address. Local sources are read through a content Uri, while other sources are fetched on
 * the IO dispatcher with basic auth for webdav. The resulting address goes to the built-in player
 * or to an external player, depending on the setting.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials

// 播放历史
suspend fun videoHistoryPlay5(position: Int, context: Context, playHistory: PlayHistoryMiniData) {
    var extra=""
    val videoSource= AppDatabase.getDatabase(context).getVideoSourceDao().findById(playHistory.sourceId)
    // Types other than "movie" and "tv" leave extra empty.
    when(playHistory.type){
        "movie"->{
            val data=withContext(Dispatchers.IO){
                AppDatabase.getDatabase(context).getMovieDataDao().findBySourceFiles(playHistory.id)
            }
            extra= data?.pickCode?:""
        }
        "tv"->{
            val data=withContext(Dispatchers.IO){
                AppDatabase.getDatabase(context).getTvDataDao().findBySourceFiles(playHistory.id)
            }
            extra= data?.pickCode?:""
        }
    }
    if(videoSource!=null){
        val videoId=playHistory.id
        val url = SystemTool.getVideoUrl(context, playHistory.path, extra, videoSource = videoSource)
        // Sources that are not webdav get an empty auth string.
        val auth= if(videoSource.sourceType=="webdav"){
            Credentials.basic(videoSource.account, videoSource.pass)
        }else{ "" }
        val dialog= null
        if(url!=null){
            // This branch checks the history entry's sourceType, not the source record's.
            if(playHistory.sourceType=="local"){
                val content = SystemTool.readTextFromUri(context, Uri.parse(url)) // 从内部存储读取
                if (content != null) {
                    // Only text that starts with an http or https scheme is played, and anything
                    // else shows a toast. If the content is null, the function just ends with no
                    // message.
                    if (content.startsWith("http://") || content.startsWith("https://")) {
                        if (!SystemTool.isThirdPartyPlayerEnabled(context)) {
                            SystemTool.playVideo(context, position, playHistory.sourceType, content, playHistory, dialog,realUrl = "")
                        } else {
                            SystemTool.openWithExternalPlayer(context, content)
                        }
                    } else {
                        Toast.makeText(context, ".strm 文件无效，未包含有效的 URL", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // The remote text is fetched off the main thread, and the result returns to the
                // caller's context for playback.
                val content = withContext(Dispatchers.IO) {
                    SystemTool.fetchStrmContent(context, url, auth)
                }
                if (content != null) {
                    if (content.startsWith("http://") || content.startsWith("https://")) {
                        if (!SystemTool.isThirdPartyPlayerEnabled(context)) {
                            SystemTool.playVideo(context, position, playHistory.sourceType, content, playHistory, dialog,realUrl = "")
                        } else {
                            SystemTool.openWithExternalPlayer(context, content)
                        }
                    } else {
                        Toast.makeText(context, ".strm 文件无效，未包含有效的 URL", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
