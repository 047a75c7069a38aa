/*
 * Four suspend helpers attach a file found beside a video to the mpv player view. Each looks up
 * the item's video source by sourceId, returns silently if there is none, and then asks PlayTools
 * for a same-path file for that source and a SubtitleBean. The set functions pass the file's path
 * to the player's subtitle setter. The load functions hand the file to loadExternalFile and pass
 * false instead of true as the first boolean.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayViewMpv.setTvSubFile(item: TvData, subtitleBean: SubtitleBean) {
    // The database query runs on the IO dispatcher, and the rest of the function resumes on the
    // caller's context to touch the player.
    val videoSource = withContext(Dispatchers.IO) {
        val videoSourceDao = AppDatabase.getDatabase(this@setTvSubFile).getVideoSourceDao()
        videoSourceDao.findById(item.sourceId)
    }
    // With no stored source there is nothing to resolve against, so the player is left unchanged.
    if (videoSource == null) {
        return
    }
    (PlayTools.getInstance().getSamePathFile(
        this,
        sourceType,
        videoSource,
        subtitleBean,
        true,
        false
    ))?.let {
        binding.player.setSubFile(
            it.path
        )
    }
}

internal suspend fun PlayViewMpv.setMovieSubFile(item: MovieData) {
    val videoSource = withContext(Dispatchers.IO) {
        val videoSourceDao = AppDatabase.getDatabase(this@setMovieSubFile).getVideoSourceDao()
        videoSourceDao.findById(item.sourceId)
    }
    if (videoSource == null) {
        return
    }
    // Precondition: subtitles must hold at least one entry, because only its first entry is used
    // for every movie.
    val bean = subtitles[0]
    (PlayTools.getInstance().getSamePathFile(
        this,
        sourceType,
        videoSource,
        bean,
        true,
        false
    ))?.let {
        binding.player.setSubFile(
            it.path
        )
    }
}

internal suspend fun PlayViewMpv.loadTvExternalFile(item: TvData, subtitleBean: SubtitleBean) {
    val videoSource = withContext(Dispatchers.IO) {
        val videoSourceDao = AppDatabase.getDatabase(this@loadTvExternalFile).getVideoSourceDao()
        videoSourceDao.findById(item.sourceId)
    }
    if (videoSource == null) return
    // A null result skips loading, so no external file is added.
    PlayTools.getInstance().getSamePathFile(
        this,
        sourceType,
        videoSource,
        subtitleBean,
        false,
        false
    )?.let {
        loadExternalFile(it)

    }
}

internal suspend fun PlayViewMpv.loadMovieExternalFile(item: MovieData) {
    val videoSource = withContext(Dispatchers.IO) {
        val videoSourceDao = AppDatabase.getDatabase(this@loadMovieExternalFile).getVideoSourceDao()
        videoSourceDao.findById(item.sourceId)
    }
    if (videoSource == null) return
    // Precondition: danmakuSubtitles must be non-empty, because its first entry is read.
    PlayTools.getInstance().getSamePathFile(
        this,
        sourceType,
        videoSource,
        danmakuSubtitles[0],
        false,
        false
    )?.let {
        loadExternalFile(it)
    }
}
