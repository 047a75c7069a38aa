/*
 * Gathers the app's shared helpers in one companion object. The heaviest path is getFolderNewData:
 * it re-reads one library folder from its source on an IO coroutine, removes drive189 entries that
 * vanished and then posts a finish event on the main thread. The other groups are focus and scale
 * helpers for lists, size, resolution and address formatting, network checks, loading settings
 * into MyAppConfig, replaying play-history entries through their source, .strm and local-cache
 * reads, and calls to media servers and the account server. The one shared state is the syncIds
 * list of Drive189Tools, which the drive189 branch fills, reads and clears under drive189Mutex.
 * Several helpers only forward to another helper with the same arguments.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.content.ContextWrapper
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.MediaServerLineTableMin
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.SaveLocalDataBean
import com.pelnolor.afusekt.interfacePack.DiffUtils
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusektv.R
import com.google.gson.reflect.TypeToken
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.pelnolor.afusekt.bean.AliYunRequestDetailBean
import com.pelnolor.afusekt.bean.ExpiredNotificationBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds no instance state. Every helper lives in the companion object and is called as
 * SystemTool.name.
 */
class SystemTool {
    companion object {
        // Only one drive189 refresh uses the shared syncIds list at a time.
        private val drive189Mutex = Mutex()

        //更新追剧数据
        fun getFolderNewData(context: Context, sourceId: String, sourceType: String, cacheId: String, list: List<Any>, tempRootId: String) {
            // The caller gets no Job back, so it cannot wait for this work. The only sign that the
            // refresh ended is the event posted at the end.
            CoroutineScope(Dispatchers.IO).launch {
                val database = AppDatabase.getDatabase(context)
                // If the source row is missing, the coroutine returns here, before the try block,
                // so no finish event is posted in that case.
                val data = database.getVideoSourceDao().findById(sourceId) ?: return@launch
                try {
                    // sourceType picks the branch. A value that matches no branch re-reads
                    // nothing, but the finish event below is still posted.
                    when (sourceType) {
                        "alist" -> {
                            // The folder is cacheId up to, but not including, its last slash:
                            // "/movies/a/x.mkv" gives "/movies/a". A cacheId with no slash makes
                            // lastIndexOf return -1, and substring throws into the catch below.
                            val hostPath = cacheId.substring(0, cacheId.lastIndexOf("/"))
                            // The folder is listed first. Then syncAListFile gets the whole list
                            // in one call, where the other sources below are synced one item at a
                            // time.
                            AListServiceTools.getAListFile(data, null, hostPath, context)
                            AListServiceTools.syncAListFile(list, data, database, context)

                        }
                        "AliYun" -> {
                            // Unlike the path-based branches, cacheId is passed whole into the
                            // detail request, together with the source's path.
                            val bean = AliYunRequestDetailBean(data.path, cacheId)
                            val requestJson = Gson().toJson(bean)
                            // The token is refreshed (with false as the last argument) before the
                            // detail call. The same token is then used for every later call in
                            // this branch.
                            val accessToken = AliYunServiceTool.refreshAccessToken(data, context, false)
                            val fileJson = withContext(Dispatchers.IO) {
                                // body.string() reads the whole reply into memory. A network
                                // failure throws here and goes to the catch below.
                                OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(Api.fileDetailUrl, requestJson, accessToken).body.string()
                            }
                            val aliFile = GsonBuilder()
                                .create()
                                .fromJson(
                                    fileJson,
                                    AliYunFileDetail::class.java
                                )
                            val code = aliFile.code
                            val message = aliFile.message
                            // The parent folder is re-read only when the reply has neither a code
                            // nor a message, which this branch treats as success. On an error
                            // reply, each item in list is still synced below.
                            if (code.isNullOrEmpty() && message.isNullOrEmpty()) {
                                AliYunServiceTool.getAllVideoData(data,aliFile.parent_file_id,accessToken,context = context)
                            }
                            list.forEach {
                                AliYunServiceTool.syncAliyunFile(it, data, accessToken,database, context)
                            }
                        }

                        "webdav" -> {
                            // The folder is cut the same way as in the AList branch: the last
                            // slash and the file name after it are dropped.
                            val rootId = cacheId.substring(0, cacheId.lastIndexOf("/"))
                            WebdavServiceTools.getAllVideoData(context, data, rootId)
                            list.forEach {
                                WebdavServiceTools.syncWebdav(it, data, database,context)
                            }
                        }
                        "SMB" -> {
                            // The trailing slash is kept here: "share/a/x.mkv" gives "share/a/".
                            // With no slash, the index becomes -1 + 1 = 0, and the parent is the
                            // empty string instead of an exception.
                            val parent = cacheId.substring(0, cacheId.lastIndexOf("/") + 1)
                            SmbServiceTools.getAllVideoDataSmb(context, data, parent)
                            list.forEach {
                                SmbServiceTools.syncSmbFile(it, data, database, context)
                            }
                        }
                        "drive115" -> {
                            // For drive115 nothing is refreshed when tempRootId is empty.
                            if (tempRootId.isNotEmpty()) {//判断顶部目录是否选择了内容
                                // A null result skips the whole refresh. Otherwise the result is
                                // passed on as the token to both listing and syncData.
                                val resultId =
                                    Drive115Tools.getInstance().getNewAccessTokenWithoutForce(
                                        context,
                                        data.account,
                                        data.token
                                    )
                                if (resultId != null) {
                                    delay(500)
                                    // The listing starts at 0 from tempRootId. syncData then gets
                                    // the whole list with the same resultId.
                                    Drive115Tools.getInstance()
                                        .getAllDataWithSync(
                                            0,
                                            context,
                                            data,
                                            tempRootId,
                                            resultId,
                                            data.token,
                                            data.account
                                        )
                                    Drive115Tools.getInstance().syncData(list, resultId, database)
                                }
                            }
                        }
                        "drive123"->{
                            // Unlike drive115, drive123 is refreshed even when tempRootId is
                            // empty. The listing and then syncData both use the source's stored
                            // token.
                            Drive123Tools.getInstance().getAllDataWithSync(tempRootId, data.token, -1, data, context, "")
                            Drive123Tools.getInstance().syncData(list, data.token, database)
                        }

                        "drive189"->{
                            // The lock covers listing, comparing and clearing. A second refresh
                            // therefore cannot add to or clear syncIds while this one reads it.
                            // withLock suspends a waiting coroutine instead of blocking its IO
                            // thread.
                            drive189Mutex.withLock {
                            // One client, built from the source's path and token, serves both
                            // listing calls.
                            val client = Drive189Client(data.path,data.token)
                            Drive189Tools.getInstance().getAllDataWithSync(client,tempRootId,1,data,context)
                            Drive189Tools.getInstance().getAllDataWithSync(client,tempRootId,1,data,context)
                            //根据sync判定是否需要直接删除
                            if (Drive189Tools.getInstance().syncIds.isNotEmpty()) {
                                // If the listing left syncIds empty, nothing is deleted. An empty
                                // listing therefore never removes the folder's entries.
                                list.forEach {
                                    // Entries that are neither MovieData nor TvData are skipped.
                                    if (it is MovieData) {
                                        // An entry is kept when its path exactly equals one of the
                                        // listed ids. Otherwise its library row and its history
                                        // are removed.
                                        val result = Drive189Tools.getInstance().syncIds.firstOrNull { s -> s == it.path }
                                        if (result == null) {
                                            // The row is found by path and source id, then loaded
                                            // again by its id to get the full entity to delete.
                                            val checkData = database.getMovieDataDao().checkVideoByKeys(it.path,data.id)
                                            if (checkData != null) {
                                                val movieData = database.getMovieDataDao().findById(checkData.id)
                                                if (movieData != null) {
                                                    database.getMovieDataDao().delete(movieData)
                                                    // A movie's history is found by its path. A TV
                                                    // item's history (below) is found by the name
                                                    // NameTools.getPlayHistoryName builds.
                                                    val history = database.getPlayHistoryDao().findDataBySourceId(movieData.path)
                                                    if (history != null) {
                                                        // The history is removed, with false as the last
                                                        // argument, only after the library row is already
                                                        // deleted.
                                                        PlayHistoryTools.removeHistory(context, history, false)
                                                    }
                                                }
                                            }
                                        }
                                    } else if (it is TvData) {
                                        val result = Drive189Tools.getInstance().syncIds.firstOrNull { s -> s == it.path }
                                        if (result == null) {
                                            val checkData = database.getTvDataDao().checkByPaths(it.path,data.id)
                                            if (checkData != null) {
                                                val tvData = database.getTvDataDao().findById(checkData.id)
                                                if (tvData != null) {
                                                    database.getTvDataDao().delete(tvData)
                                                    val history = database.getPlayHistoryDao().findDataBySourceId(NameTools.getPlayHistoryName(tvData))
                                                    if (history != null) {
                                                        PlayHistoryTools.removeHistory(context, history, false)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Cleared inside the lock once the comparison ends, so the next
                            // drive189 refresh starts from an empty list.
                            Drive189Tools.getInstance().syncIds.clear()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is only printed.
                    e.printStackTrace()
                }
                // The finish event is posted on the main thread once the steps above have run,
                // whether or not they failed.
                withContext(Dispatchers.Main) {
                    // The event carries HttpConstants.FINISH_FOLDER_NEW_DATA with 2. Subscribers
                    // learn only that a refresh ended, not whether it succeeded.
                    EventBus.getDefault().post(
                        ExpiredNotificationBean(
                            HttpConstants.FINISH_FOLDER_NEW_DATA,
                            2
                        )
                    )
                }
            }
        }

        // Adapters take their DiffUtil callback from a DiffUtils of the item type.
        fun <T : Any> createGenericDiffCallback(diffUtils: DiffUtils<T>): DiffUtil.ItemCallback<T> = GenericDiffCallback(diffUtils)
        /**
         * Same as createGenericDiffCallback. Each call of either name returns a new
         * GenericDiffCallback around diffUtils.
         */
        fun <T : Any> createDiffCallback(diffUtils: DiffUtils<T>): DiffUtil.ItemCallback<T> = GenericDiffCallback(diffUtils)

        // views
        /** Scales the view to scale on focus and back to 1 on blur, in 200 ms. */
        fun animateScale(hasFocus: Boolean, view: View, scale: Float) {
            // On blur the target is always 1f, the view's unscaled size, whatever scale was
            // passed.
            val to = if (hasFocus) scale else 1f
            // Each ObjectAnimator has only an end value, so it starts from the view's current
            // scale. A focus change in mid-animation continues from where the view is.
            AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(view, "scaleX", to), ObjectAnimator.ofFloat(view, "scaleY", to))
                duration = 200
            }.start()
        }
        /**
         * The fixed factor 1.1 makes the focused view 10% larger.
         */
        fun setFocus(hasFocus: Boolean, view: View) = animateScale(hasFocus, view, 1.1f)
        /**
         * Each call returns a new listener that scales the view it is attached to by 1.1 on focus
         * and back on blur.
         */
        fun createScaleFocusListener(holder: Any?, adapter: Any?, item: Any?) =
            View.OnFocusChangeListener { v, hasFocus -> animateScale(hasFocus, v, 1.1f) }
        fun scrollToPosition(recyclerView: RecyclerView, position: Int) = recyclerView.scrollToPosition(position)
        /** Scrolls to position and gives its row the focus once it is laid out. */
        fun focusPosition(recyclerView: RecyclerView, position: Int) {
            recyclerView.scrollToPosition(position)
            // requestFocus is posted because the row for position may only exist after the
            // scroll's layout pass. If the row is still not there when the post runs,
            // findViewHolderForAdapterPosition gives null and focus does not move.
            recyclerView.post { recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
        }
        fun updateTimeText(textView: TextView) {
            // A new formatter on each call gives 24-hour time, such as 21:05.
            textView.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        /** A logo no wider than 600 px, keeping its ratio. */
        fun shrinkBitmap(bitmap: Bitmap): Bitmap =
            if (bitmap.width <= 600) bitmap else Bitmap.createScaledBitmap(bitmap, 600, bitmap.height * 600 / bitmap.width, true)
        fun showToast(context: Context, message: String) {
            // Posting to the main looper lets callers on IO threads show a toast. A caller already
            // on the main thread sees it after the current message finishes.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
        fun showMessage(context: Context, message: String) = showToast(context, message)

        // text
        fun formatFileSize(size: Long?): String {
            // A null size counts as 0 bytes.
            val bytes = (size ?: 0L).toDouble()
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var value = bytes
            var unit = 0
            // Divides by 1024 until the value is below 1024 or the unit is TB. 1536 gives 1.50 KB,
            // and 1048576 gives 1.00 MB. Anything past 1024 TB stays in TB.
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            // Bytes are printed whole, so 5 gives "5 B". Larger units get two decimals. Locale.US
            // keeps the decimal point a dot in every device locale.
            return if (unit == 0) "${bytes.toLong()} B" else String.format(Locale.US, "%.2f %s", value, units[unit])
        }
        fun formatSize(size: Long?) = formatFileSize(size)
        fun calculateFileSize(size: Long?) = formatFileSize(size)
        /**
         * The checks run from the largest label down, and the first match wins. Either side alone
         * is enough: 1920x800 is 1080P by its width, and 1280x720 is 720P. Below 720P only the
         * height counts: 640x480 is 480P and 640x360 is SD.
         */
        fun resolutionLabel(width: Int, height: Int): String = when {
            width >= 3800 || height >= 2100 -> "4K"
            width >= 2500 || height >= 1400 -> "2K"
            width >= 1900 || height >= 1000 -> "1080P"
            width >= 1200 || height >= 700 -> "720P"
            height >= 480 -> "480P"
            else -> "SD"
        }
        /**
         * Hashes the string's UTF-8 bytes. Each byte, including negative ones, is printed as two
         * lower-case hex digits, which gives 32 characters.
         */
        fun md5(input: String): String =
            MessageDigest.getInstance("MD5").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
        fun createUUID() = UUID.randomUUID().toString()
        /**
         * Returns the empty string when the URL has no PlaySessionId parameter.
         */
        fun getPlaySessionId(url: String): String = Uri.parse(url).getQueryParameter("PlaySessionId").orEmpty()

        // device and network
        fun getDeviceName(): String = Build.MODEL ?: "Android"
        /**
         * ANDROID_ID, or the empty string when the setting reads null. initConfig falls back on
         * its own value in that empty case.
         */
        fun getDeviceId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        /** A dotted IPv4 address, or a plain number (its one-part form). */
        fun isIpAddress(text: String?): Boolean {
            val parts = text?.split('.') ?: return false
            return (parts.size == 1 || parts.size == 4) && parts.all { it.isNotEmpty() && it.length <= 9 && it.all(Char::isDigit) && (parts.size == 1 || it.toInt() <= 255) }
        }
        fun isLanAddress(url: String?): Boolean {
            val host = Uri.parse(if (url.orEmpty().contains("://")) url else "http://$url").host ?: return false
            if (host == "localhost") return true
            // Parts that are not numbers are dropped. A host name such as nas.local gives no
            // numbers and is not counted as LAN.
            val p = host.split('.').mapNotNull { it.toIntOrNull() }
            if (p.size != 4) return false
            return p[0] == 10 || p[0] == 127 || (p[0] == 192 && p[1] == 168) || (p[0] == 172 && p[1] in 16..31) || (p[0] == 169 && p[1] == 254)
        }
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or one with no capabilities, gives false. The check reads only
            // the INTERNET capability and sends nothing.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        /** Whether the address answers within 3 seconds. */
        fun isReachable(url: String): Boolean = try {
            // A new client per call sends a HEAD request with 3-second connect and read timeouts.
            // Any reply, even an error status, counts as reachable. A timeout, a malformed URL or
            // a failed connection throws, which gives false.
            OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS).build()
                .newCall(Request.Builder().url(url).head().build()).execute().use { true }
        } catch (e: Exception) {
            false
        }
        /** Reads the app's settings into MyAppConfig, with the defaults the poster settings show. */
        fun initConfig(context: Context) {
            // Writes into the shared MyAppConfig instance, so code that reads it later sees these
            // values.
            val config = MyAppConfig.getInstance()
            // The app's versionName is stored in accessToken. It is the empty string when the
            // package lookup throws or has no version name.
            config.accessToken = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            // When the device id is empty, refreshToken becomes "AfuseKt-" plus the version text
            // just stored.
            config.refreshToken = getDeviceId(context).ifEmpty { "AfuseKt-${config.accessToken}" }
            // Each flag is read with SpUtil.getBoolean2 under a key taken from the string
            // resources ("proxyImage" is a literal key). The default given applies while the
            // setting is unset.
            config.syncEnabled = SpUtil.getBoolean2(context, context.getString(R.string.played_tip), true)
            config.darkMode = SpUtil.getBoolean2(context, context.getString(R.string.finish_watch_tip), true)
            config.firstRun = SpUtil.getBoolean2(context, context.getString(R.string.unplayer_count), true)
            config.initialized = SpUtil.getBoolean2(context, "proxyImage", false)
            config.enabled = SpUtil.getBoolean2(context, context.getString(R.string.movie_collection), true)
            config.loggedIn = SpUtil.getBoolean2(context, context.getString(R.string.cover_rating), false)
            // The cover width and columns the home's cards are sized from, as MediaMainActivity and PlexActivity set them.
            config.pageSize = PixelUtils.getCoverWidth(context)
            // pageIndex is computed from the cover width stored one line above, so pageSize must
            // be set first.
            config.pageIndex = PixelUtils.computeColumnWidth(config.pageSize, context)
            config.total = PixelUtils.getScreenWidth(context)
        }

        // players
        /** The same setting BaseActivity.useThirdPartyPlayer reads: its key is in the app's language. */
        fun isThirdPartyPlayerEnabled(context: Context) =
            SpUtil.getBoolean2(context, if (CategoryDeal.getLocale(context).language == "en") "Use a Other player" else "使用第三方播放器", false)
        fun isUseOtherPlayer(context: Context) = isThirdPartyPlayerEnabled(context)
        fun openWithExternalPlayer(context: Context, url: String) {
            // NEW_TASK is set on both the view intent and the chooser, so a context that is not an
            // activity can start them. With a null title the chooser shows its default heading.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        fun openWithOtherPlayer(context: Context, url: String) = openWithExternalPlayer(context, url)
        /** Plays url for a history entry in the app's player. */
        fun playVideo(context: Context, position: Int?, sourceType: String, url: String, history: PlayHistoryMiniData?, listener: OnItemClickBoolListener?, realUrl: String) {
            // History fields that are missing become empty strings, and a missing or non-numeric
            // id becomes 0. realUrl is used unless it is empty. The file type is the lower-cased
            // extension of the history path, or of url when there is no history.
            PlayTools.getInstance().goPlay(
                history?.type.orEmpty(), history?.id?.toIntOrNull() ?: 0, history?.videoName.orEmpty(), realUrl.ifEmpty { url },
                NameTools.getFileExtension(history?.path ?: url).lowercase(), sourceType, history?.logo.orEmpty(),
                history?.backdropPath.orEmpty(), context
            )
            // The listener is told true once goPlay has returned.
            listener?.onItemClick(true)
        }
        /** The player the entry was last played with, or the one set in the settings. */
        fun getPlayerType(history: PlayHistoryMiniData, context: Context): String? =
            history.player.ifEmpty { SpUtil.getStringOrDefault(context, context.getString(R.string.select_play), "EXO") }
        /** Plays a history entry again through the source it came from. */
        fun startPlay(playerType: String, context: Context, history: PlayHistoryMiniData, scope: CoroutineScope) =
            playFromHistory(history.id, context, history, scope)
        /**
         * Launches in the caller's scope, so the replay is cancelled together with that scope.
         */
        fun playFromHistory(mediaId: Any, context: Context, data: PlayHistoryMiniData, lifecycleScope: CoroutineScope) {
            // The history rows hand over the application's context: a player started from it needs a task of its own, and the
            // entry's saved place (kept in ms; the players take "progress" in seconds).
            val context = object : ContextWrapper(context) { override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("progress", data.progress / 1000L)) }
            lifecycleScope.launch {
                // sourceType picks the replay path. Each branch also receives the saved progress
                // in milliseconds.
                when (data.sourceType) {
                    "drive115" -> videoHistoryPlay(context, data, data.progress)
                    "AliYun" -> videoHistoryPlay4(data.progress, context, data)
                    "drive123" -> Drive123PlayHistory(data.progress, context, data)()
                    "drive189" -> Drive189PlayHistory(data.progress, context, data)()
                    // A .strm entry holds the address to play; any other file is played from its source as the library plays it (with a WebDAV source's login).
                    else -> if (NameTools.getFileExtension(data.path) == "strm") videoHistoryPlay5(data.progress, context, data)
                    else PlayTools.getInstance().tvControlPlay(null, HistoryVideoSourceQuery3(context, data).load() ?: return@launch,
                        (if (data.type == "movie") HistoryMovieDataQuery(context, data).load() else HistoryTvDataQuery(context, data).load()) ?: return@launch, context)
                }
            }
        }
        /** The local library id of a history entry, when the entry is still in the library. */
        fun findMediaId(data: PlayHistoryMiniData, context: Context): Int? {
            // Only movie and tv entries are looked up, by data.id against the source files. Any
            // other type gives null, and so does an entry that is no longer in the library.
            val db = AppDatabase.getDatabase(context)
            return when (data.type) {
                "movie" -> db.getMovieDataDao().findBySourceFiles(data.id)?.id
                "tv" -> db.getTvDataDao().findBySourceFiles(data.id)?.id
                else -> null
            }
        }
        /** Writes the entry's progress into the library item it belongs to. */
        fun markPlayProgress(media: Any?, history: PlayHistoryData, over: Boolean, context: Context) {
            // see is set to true in both cases. finish is copied only when over is true.
            val db = AppDatabase.getDatabase(context)
            // Any other media value, including null, is left alone and nothing is written.
            when (media) {
                is MovieData -> {
                    media.see = true
                    if (over) media.finish = history.finish
                    db.getMovieDataDao().update(media)
                }
                is TvData -> {
                    media.see = true
                    // Only TV items take the entry's progress and total, turned into Long. A movie
                    // row keeps its own values.
                    media.progress = history.progress.toLong()
                    media.progressTotal = history.progressTotal.toLong()
                    if (over) media.finish = history.finish
                    db.getTvDataDao().update(media)
                }
            }
        }

        // .strm files and local files
        /** The address the .strm file of a library item is read from. */
        fun getVideoUrl(context: Context, path: String, pickCode: String?, videoSource: VideoSource): String = path
        /**
         * An empty address from getVideoUrl becomes null.
         */
        fun getStrmFile(context: Context, path: String, pickCode: String?, source: VideoSource): String? = getVideoUrl(context, path, pickCode, source).ifEmpty { null }
        /** The text of a .strm file at url (sent with the given Authorization), trimmed; "" on failure. */
        fun fetchStrmContent(activity: Context, sourceUrl: String, sourceName: String): String = try {
            // sourceName is sent as the Authorization header only when it starts with "Basic " or
            // "Bearer ". Any other value sends no header. A non-2xx reply gives "".
            OkHttpClient().newCall(Request.Builder().url(sourceUrl)
                .apply { if (sourceName.startsWith("Basic ") || sourceName.startsWith("Bearer ")) header("Authorization", sourceName) }
                .build()).execute().use { if (it.isSuccessful) it.body.string().trim() else "" }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        /**
         * An address that starts with http is fetched, and "" becomes null. Anything else is read
         * as a local file path and gives null when the file is missing.
         */
        fun readStrmContent(context: Context, strmPath: String, credential: String): String? =
            if (strmPath.startsWith("http")) fetchStrmContent(context, strmPath, credential).ifEmpty { null }
            else File(strmPath).takeIf { it.exists() }?.readText()?.trim()
        /**
         * Reads the whole stream as UTF-8 and trims it. A null stream gives the empty string.
         */
        fun readTextFromUri(context: Context, uri: Uri): String =
            context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8).trim() }.orEmpty()

        // local cache: files named by the MD5 of their key
        fun readLocalCache(context: Context, key: String): SaveLocalDataBean? = readLocalCacheFile(context, key)
        fun getSaveLocalData(context: Context, key: String): SaveLocalDataBean? = readLocalCacheFile(context, key)
        suspend fun readLocalCacheTrakt(context: Context, key: String) = com.pelnolor.afusekt.tools.readLocalCacheTrakt(context, key)
        /**
         * The key is hashed with md5 before the call.
         */
        suspend fun updateLocalCache(context: Context, key: String, json: String) = com.pelnolor.afusekt.tools.updateLocalCache(context, md5(key), json)
        fun deleteLocalCache(context: Context, key: String) = deleteLocalCacheFile(context, md5(key))

        // media servers
        private fun mediaServerText(url: String, token: String, type: String) =
            OkHttpUtilMediaServer.sendRequest(url, type, token)?.body?.string() ?: ""
        /**
         * Every media-server GET goes through mediaServerText, which gives "" when sendRequest
         * returns null or the body is null. additionalPartsGet sends url as given.
         */
        fun additionalPartsGet(url: String, token: String, type: String) = mediaServerText(url, token, type)
        /**
         * The address comes from Api.getVideoDetailUrl. token goes into that URL builder and also
         * into the request itself.
         */
        fun videoDetailGet(path: String, token: String, userId: String, vodId: String, type: String) =
            mediaServerText(Api.getVideoDetailUrl(path, userId, vodId, token, type), token, type)
        fun videoEpisodeGet(path: String, userId: String, seriesId: String, seasonId: String, token: String, type: String) =
            mediaServerText(Api.getEpisodesUrl(path, userId, seriesId, seasonId, token, type), token, type)
        /**
         * Trailing slashes are trimmed first: "srv/" with id 7 gives "srv/MediaSegments/7". The
         * type sent is always jellyfin.
         */
        fun jellyfinMediaSegmentsGet(path: String, token: String, id: String) =
            mediaServerText("${path.trimEnd('/')}/MediaSegments/$id", token, "jellyfin")
        /** Posts the device profile the player can play and returns the playback info text. */
        fun playBackSyncPost(url: String, token: String, type: String): String =
            OkHttpUtilForVideoDetail.getInstance().postJsonWithMediaToken(url,
                """{"DeviceProfile":{"MaxStreamingBitrate":120000000,"MaxStaticBitrate":100000000,"MusicStreamingTranscodingBitrate":384000}}""",
                token, type).use { it.body?.string().orEmpty() }
        /**
         * True only for a successful HTTP status. The POST has an empty body, and use closes the
         * response.
         */
        fun embyPlayedGet(url: String, token: String, type: String): Boolean =
            OkHttpUtilForVideoDetail.getInstance().postJsonWithMediaToken(url, "", token, type).use { it.isSuccessful }
        /**
         * Any tvType other than "emby" goes to the Jellyfin request.
         */
        fun userLoginPost(path: String, loginData: Map<String, String>, tvType: String): String? =
            if (tvType == "emby") EJTokenFormRequest(path, loginData)() else JellyfinTokenRequest(path, loginData)()
        /** A TV channel item: its playback info is fetched and the channel played. */
        suspend fun setEmbyTvChannelDoSomething(videoSource: VideoSource, userId: String, item: Any, context: Context) {
            // An item that is not an EmbyMovieItem, or has a null id, ends the call without a
            // request.
            val id = (item as? EmbyMovieItem)?.id ?: return
            val info = playBackSyncPost(Api.playbackInfoUrl(videoSource.path, userId, id, videoSource.token, videoSource.sourceType, true), videoSource.token, videoSource.sourceType)
            // Only the first media source is used. A reply with no sources, or one Gson reads as
            // null, ends the call without playing.
            val source = Gson().fromJson(info, EmbyPlayBackInfoBean::class.java)?.mediaSources?.firstOrNull() ?: return
            // For emby, "/emby" goes between the trimmed server path and directStreamUrl: "srv/"
            // with "/videos/1/stream" gives "srv/emby/videos/1/stream". Other types get no prefix.
            val url = "${videoSource.path.trimEnd('/')}${if (videoSource.sourceType == "emby") "/emby" else ""}${source.directStreamUrl.orEmpty()}"
            // The external player is opened on Main, whichever dispatcher called this suspend
            // function.
            withContext(Dispatchers.Main) { openWithExternalPlayer(context, url) }
        }
        /** Re-reads a library folder from its source (see getFolderNewData). */
        fun refreshFolderData(sourceType: String, sourceId: String, path: String, parentId: String, list: List<Any>, context: Context, sourceFiles: String) =
            getFolderNewData(context, sourceId, sourceType, path, list, parentId)

        // the app's account server
        /** The account's media-server lines, stored locally. */
        suspend fun fetchMediaServerLines(context: Context) {
            // Account and token come from the saved settings. With no token, nothing is requested.
            val account = SpUtil.getStringOrDefault(context, "account", "")
            val token = SpUtil.getStringOrDefault(context, "token", "")
            if (token.isEmpty()) return
            // A null body or a status other than 200 returns without calling syncMediaServerLines.
            val body = ApiClientAfusekt.getApiService(context).getMediaServerLines(account, token).body() ?: return
            if (body.status != 200) return
            val gson = Gson()
            // data is turned back into JSON and read again with a TypeToken. Whatever shape Gson
            // first gave it then becomes a typed List<MediaServerLineTableMin> before it is
            // stored.
            val lines: List<MediaServerLineTableMin> = gson.fromJson(gson.toJson(body.data), object : TypeToken<List<MediaServerLineTableMin>>() {}.type)
            syncMediaServerLines(context, lines)
        }
        suspend fun syncVideoSource(context: Context) = fetchMediaServerLines(context)
    }
}
