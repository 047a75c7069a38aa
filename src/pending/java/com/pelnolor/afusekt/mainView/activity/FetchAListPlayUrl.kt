/*
 * Shows a loading dialog while resolving a play URL for an AList source, then opens the player
 * with that URL plus poster and backdrop addresses.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AListServiceTools
import com.pelnolor.afusekt.tools.Api

suspend fun VideoDetailView.fetchAListPlayUrl(
    data: Any,
    videoSource: VideoSource,
    id: Int,
    name: String,
    filePath: String,
    fileSize: String,
    coverPath: String,
    parentPath: String,
    sqType: Boolean
) {
    loadingDialog?.show()
    val playUrl = AListServiceTools.getVideoPlayUrlForAList(data, videoSource, this@fetchAListPlayUrl)
    // The dialog is dismissed only while the view is alive; a null URL skips the player entirely.
    if (!isFinishing) {
        loadingDialog?.dismiss()
    }
    playUrl?.let { url ->
        val type = if (data is MovieData) "movie" else "tv"
        startPlayer(
            type, id, name, url, filePath, "alist", fileSize,
            Api.getPosterUrl(applicationContext, coverPath, "w300"),
            Api.getBackdropUrl(4, parentPath, applicationContext), sqType
        )
    }
}
