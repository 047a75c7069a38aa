/*
 * Resumes playback of a saved history entry stored on Drive189. It loads the video source, then
 * takes the path from the movie or TV record matching the entry's type. It passes both to
 * Drive189Tools.getPlayUrl and plays the returned link through SystemTool.playVideo.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener

class Drive189PlayHistory(private val startMode : Int, private val context : Context, private val historyData: PlayHistoryMiniData){
    suspend operator fun invoke(){
        val videoSource = HistoryVideoSourceQuery3(context, historyData).load() ?: return
        // An unknown type, a missing record or a null path all end the call here.
        val path = when(historyData.type){
            "movie"->HistoryMovieDataQuery(context,historyData).load()?.path
            "tv"-> HistoryTvDataQuery(context,historyData).load()?.path
            else-> null
        } ?: return
        val onItemClickListener : OnItemClickBoolListener? = null
        val startMode = startMode
        // If no URL comes back, the method returns before playVideo.
        var link = Drive189Tools.lazyInstance.getPlayUrl(context, videoSource,path) ?: run {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(false)
            }
            return
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(false)
        }
        SystemTool.playVideo(context, startMode, historyData.sourceType,link, historyData,onItemClickListener,"")
    }
}
