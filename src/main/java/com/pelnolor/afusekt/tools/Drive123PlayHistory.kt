/*
 * Resumes playback of a saved history entry stored on Drive123. It loads the entry's video source,
 * then the movie or TV record chosen by the entry's type, and wraps that record's path, source
 * files and size in a Drive123HistoryData. It then asks Drive123Tools for a download URL using the
 * source token and passes the link to SystemTool.playVideo. Any missing step ends the call
 * silently.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.drive123.Drive123HistoryData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener

class Drive123PlayHistory(private val startMode : Int, private val context : Context, private val historyData: PlayHistoryMiniData){
    suspend operator fun invoke(){
        // The source's token is needed for the URL request, so without a stored source nothing
        // else is queried.
        val videoSource = HistoryVideoSourceQuery2(context, historyData).load() ?: return
        // Only the types "movie" and "tv" produce data; any other type yields null and returns
        // below.
        val data : Drive123HistoryData? = when(historyData.type){
            "movie"->{
                val movie = HistoryMovieDataQuery(context,historyData).load()
                if (movie == null) null else Drive123HistoryData(movie.path,movie.sourceFiles,movie.size)
            }
            "tv"->{
                val tv = HistoryTvDataQuery(context,historyData).load()
                if (tv == null) null else Drive123HistoryData(tv.path,tv.sourceFiles,tv.size)
            }
            else -> null
        }
        val onItemClickListener : OnItemClickBoolListener? = null
        val startMode = startMode
        if (data == null) return
        // A null link is not reported to anyone; the method just finishes without playing.
        val link = Drive123Tools.instance.getDownloadUrl2(context, data.fileId, videoSource.token)
        if ( onItemClickListener != null) {
            onItemClickListener.onItemClick(false)
        }
        if (link != null) {
            SystemTool.playVideo(context, startMode, historyData.sourceType,link,historyData,onItemClickListener,"")
        }
    }
}
