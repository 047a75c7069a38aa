/*
 * Looks up the video source record for a TV episode or movie on the IO dispatcher. It then asks
 * PlayTools for a matching file and either attaches it to the player as a subtitle or passes it to
 * parseDanmakuFile. The two suspend functions must run inside a coroutine; the other two launch
 * their own in lifecycleScope. A missing source or file ends the call without doing anything.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.PlayerTraktManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PlayViewExo2.playTvWithSubtitle(data: TvData, subtitle: SubtitleBean) {
    // A null source returns before any file lookup, so nothing is attached to the player.
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@playTvWithSubtitle).getVideoSourceDao().findById(data.sourceId)
    } ?: return
    val subtitleFile =   PlayTools.getInstance().getSamePathFile(this@playTvWithSubtitle, serverType, videoSource, subtitle, true, true)
    if (subtitleFile != null) {
        PlayerTraktManager
            .attachSubtitle(Uri.fromFile(subtitleFile), player, this@playTvWithSubtitle)
    }
}

suspend fun PlayViewExo2.playMovieWithSubtitleList(data: MovieData) {
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@playMovieWithSubtitleList).getVideoSourceDao().findById(data.sourceId)
    } ?: return
    val playList = subtitleList
    // Only the first entry of subtitleList is used; an empty list throws IndexOutOfBoundsException
    // here.
    val subtitleFile = PlayTools.getInstance().getSamePathFile(this@playMovieWithSubtitleList,serverType, videoSource, playList[0], true, true)
    if (subtitleFile != null) {
        PlayerTraktManager
            .attachSubtitle(Uri.fromFile(subtitleFile), player, this@playMovieWithSubtitleList)
    }
}

fun PlayViewExo2.downloadTvSubtitle(data: TvData,subtitle: SubtitleBean) {
    // The coroutine is tied to the activity's lifecycleScope, so the lookup and parsing are
    // cancelled when the activity is destroyed; return@launch ends only this coroutine.
    lifecycleScope.launch {
        val videoSource = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(this@downloadTvSubtitle).getVideoSourceDao().findById(data.sourceId)
        } ?: return@launch
        // Unlike the subtitle functions, both flags passed here are false, and the file goes to
        // parseDanmakuFile instead of the player.
        val danmakuFile = PlayTools.getInstance().getSamePathFile(this@downloadTvSubtitle, serverType,videoSource, subtitle, false, false)
        if (danmakuFile != null) {
            parseDanmakuFile(danmakuFile)
        }
    }
}

fun PlayViewExo2.downloadMovieSubtitle(data: MovieData) {
    lifecycleScope.launch {
        val videoSource = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(this@downloadMovieSubtitle).getVideoSourceDao().findById(data.sourceId)
        } ?: return@launch
        // Only danmakuFiles[0] is used; an empty list throws IndexOutOfBoundsException inside the
        // coroutine.
        val danmakuFile = PlayTools.getInstance().getSamePathFile(
            this@downloadMovieSubtitle,
            serverType, videoSource, danmakuFiles[0], false, false
        )
        if (danmakuFile != null) {
            parseDanmakuFile(danmakuFile)
        }
    }
}
