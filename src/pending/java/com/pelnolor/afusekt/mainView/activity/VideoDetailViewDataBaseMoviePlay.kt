/*
 * Turns a stored movie record into a playable address and passes it to startPlayer, choosing the
 * route by the record's sourceType. playDataBaseMovie loads the MovieData and its data source on
 * the IO dispatcher, and removes the source's videos when that source no longer exists. It then
 * asks the matching drive tool for a URL, or hands alist records to getAlistFile. Any other source
 * either plays the stored path directly or, for .strm files, reads the file's text and passes it
 * to startStrm. The loading dialog wraps each drive lookup, and a missing record, source or URL
 * ends the call without playing.
 */
package com.pelnolor.afusekt.mainView.activity

import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import java.util.Locale

suspend fun VideoDetailView.playDataBaseMovie(mediaId: String, actionText: String, plusHistory: Boolean) {
    val db = AppDatabase.getDatabase(applicationContext)
    // A missing record ends the call silently, with no message and no dialog shown.
    val dataBaseMovie = withContext(Dispatchers.IO) { findMovieData(db, mediaId) } ?: return
    // Falls back to the file name when the display name is empty, e.g. videoName "" with fileName
    // "a.mkv" gives "a.mkv".
    val videoName = dataBaseMovie.videoName.ifEmpty { dataBaseMovie.fileName }

    // 获取数据源
    val dataSource = withContext(Dispatchers.IO) { findVideoSource(db, dataBaseMovie) } ?: run {
        // With no data source found, the videos tied to this sourceId are cleaned up and nothing
        // plays.
        deleteVideosWithoutSource(dataBaseMovie.sourceId)
        return
    }

    // sourceType is matched as an exact string; any value not listed here falls to the else
    // branch, which handles webdav, local and other direct paths.
    when (dataBaseMovie.sourceType) {
        "AliYun" -> {
            loadingDialog?.show()
            // The URL arrives through a callback, so startPlayer runs only when fetchPlayUrl
            // invokes it.
            AliYunServiceTool.fetchPlayUrl(dataBaseMovie.path, this, dataSource) { url ->
                startPlayer(
                    "movie",
                    dataBaseMovie.id,
                    videoName,
                    url,
                    NameTools.getFileExtension(dataBaseMovie.sourceFiles).lowercase(Locale.ROOT),
                    "AliYun",
                    actionText,
                    Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "w300"),
                    Api.getBackdropUrl(4, dataBaseMovie.backdropPath, applicationContext),
                    plusHistory
                )
            }
            // This dismiss sits after the call, outside the callback.
            loadingDialog?.dismiss()
        }
        "drive189" -> {
            loadingDialog?.show()
            val playUrl = Drive189Tools
                .getInstance()
                .getPlayUrl(applicationContext, dataSource, dataBaseMovie.path)
            // Dismissed before the null check so the dialog closes even when no URL comes back; a
            // null playUrl ends without playing.
            loadingDialog?.dismiss()
            // Unlike the other branches, drive189 builds both images with getPosterUrl at original
            // size.
            playUrl?.let {
                startPlayer(
                    "movie",
                    dataBaseMovie.id,
                    videoName,
                    it,
                    NameTools.getFileExtension(dataBaseMovie.sourceFiles).lowercase(Locale.ROOT),
                    dataBaseMovie.sourceType,
                    actionText,
                    Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "original"),
                    Api.getPosterUrl(applicationContext, dataBaseMovie.backdropPath, "original"),
                    plusHistory
                )
            }
        }
        "drive115" -> {
            loadingDialog?.show()
            // The 115 lookup needs pickCode; an empty one shows a message asking the user to
            // delete the entry and add it again, then returns.
            val encodingUrl =
                if (dataBaseMovie.pickCode.isEmpty()) {
                    Toast
                        .makeText(
                            applicationContext,
                            "资源入库数据不完整，请删除重新入库",
                            Toast.LENGTH_LONG
                        ).show()
                    loadingDialog?.dismiss()
                    return
                } else {
                    Drive115Tools
                        .getInstance()
                        .run {
                            // getNewAccessToken runs first because its result is an argument; a
                            // null download URL closes the dialog and returns before playing.
                            getFileDownloadUrl(
                                dataBaseMovie.pickCode,
                                getNewAccessToken(this@playDataBaseMovie, dataSource.account, dataSource.token, false)
                            )
                        } ?: run {
                        loadingDialog?.dismiss()
                        return
                    }
                }
            loadingDialog?.dismiss()
            startPlayer(
                "movie",
                dataBaseMovie.id,
                videoName,
                encodingUrl,
                NameTools.getFileExtension(dataBaseMovie.sourceFiles).lowercase(Locale.ROOT),
                dataBaseMovie.sourceType,
                actionText,
                Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "w300"),
                Api.getBackdropUrl(4, dataBaseMovie.backdropPath, applicationContext),
                plusHistory
            )
        }
        "drive123" -> {
            loadingDialog?.show()
            // Uses the stored path and the source token; a null result skips playback once the
            // dialog has closed.
            val downloadUrl = Drive123Tools
                .getInstance()
                .getDownloadUrl2(applicationContext, dataBaseMovie.path, dataSource.token)
            loadingDialog?.dismiss()
            downloadUrl?.let {
                startPlayer(
                    "movie",
                    dataBaseMovie.id,
                    videoName,
                    it,
                    NameTools.getFileExtension(dataBaseMovie.sourceFiles).lowercase(Locale.ROOT),
                    dataBaseMovie.sourceType,
                    actionText,
                    Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "w300"),
                    Api.getBackdropUrl(4, dataBaseMovie.backdropPath, applicationContext),
                    plusHistory
                )
            }
        }
        "alist" -> {
            // 根据 Alist 信息获取文件
            getAlistFile(dataBaseMovie, actionText, dataSource, plusHistory)
        }
        else -> {
            // authorization is set on the view for every non-drive source: Basic credentials for
            // webdav, an empty string otherwise.
            authorization =
                if (dataSource.sourceType == "webdav") {
                    Credentials.basic(dataSource.account, dataSource.pass, Charsets.UTF_8)
                } else {
                    ""
                }
            val extension = NameTools.getFileExtension(dataBaseMovie.path)
            // Only .strm entries take the indirect route; any other file plays straight from the
            // stored path.
            if (extension == "strm") {
                // Resolves where the strm file itself can be read; a null result ends the call at
                // the check below.
                val strmUrl = SystemTool
                    .getVideoUrl(
                        this@playDataBaseMovie,
                        dataBaseMovie.path,
                        dataBaseMovie.pickCode,
                        dataSource
                    )
                // Repeats the webdav credential rule locally so the strm fetch carries the same
                // auth.
                val auth =
                    if (dataSource.sourceType == "webdav") {
                        Credentials.basic(dataSource.account, dataSource.pass, Charsets.UTF_8)
                    } else {
                        ""
                    }
                if (strmUrl == null) return
                // 读取 strm 文件内容：本地文件直接读取，其余在 IO 线程获取
                val strmContext =
                    if (dataSource.sourceType == "local") {
                        // Local sources read the URI directly without switching to the IO
                        // dispatcher.
                        SystemTool.readTextFromUri(applicationContext, Uri.parse(strmUrl))
                    } else {
                        withContext(Dispatchers.IO) { getStrmContext(strmUrl, auth) }
                    }
                Log.d("strmContext", strmContext.toString())
                // Null content skips playback without a message; non-null text is checked in
                // startStrm.
                strmContext?.let { startStrm(dataBaseMovie, videoName, it, actionText, plusHistory) }
            } else {
                // Here the extension comes from the stored path and is not lowercased, unlike the
                // drive branches, which lowercase the sourceFiles extension.
                startPlayer(
                    "movie",
                    dataBaseMovie.id,
                    videoName,
                    dataBaseMovie.path,
                    NameTools.getFileExtension(dataBaseMovie.path),
                    dataBaseMovie.sourceType,
                    actionText,
                    Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "w300"),
                    Api.getBackdropUrl(4, dataBaseMovie.backdropPath, applicationContext),
                    plusHistory
                )
            }
        }
    }
}

/**
 * Plays the URL read from a .strm file, either in a third-party player or through startPlayer,
 * after checking that the text is a web link.
 */
private fun VideoDetailView.startStrm(
    dataBaseMovie: MovieData,
    videoName: String,
    s: String,
    actionText: String,
    plusHistory: Boolean
) {
    // strm 内容必须是 http(s) 链接
    if (!s.startsWith("http://") && !s.startsWith("https://")) {
        Toast
            .makeText(
                applicationContext,
                ".strm 文件无效，未包含有效的 URL",
                Toast.LENGTH_LONG
            ).show()
        return
    }
    // The third-party player is used when it is enabled in general or when the user picked the
    // other-player action.
    if (isThirdPartyPlayerEnabled() ||
        actionText == getString(R.string.other_player)
    ) {
        // 使用第三方播放器
        openThirdPartyPlayer(s)
        // Returning here keeps the internal player from also starting.
        return
    }

    // 开始播放
    startPlayer(
        "movie",
        dataBaseMovie.id,
        videoName,
        s,
        NameTools.getFileExtension(s),
        dataBaseMovie.sourceType,
        actionText,
        Api.getPosterUrl(applicationContext, dataBaseMovie.logo, "w300"),
        Api.getBackdropUrl(4, dataBaseMovie.backdropPath, applicationContext),
        plusHistory
    )
}
