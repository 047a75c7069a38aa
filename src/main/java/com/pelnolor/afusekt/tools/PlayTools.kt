/*
 * Helpers for playback. They send a local-library or media-server item either to the built-in
 * PlayViewExo2 / PlayViewVlc screens or to another player app, resolve stream URLs for each source
 * type, and build the HTTP data-source stack that Media3 reads through. They also set up danmaku
 * parsers and menus, cast rows, track selection and media-info text. Source-specific paths in both
 * tvControlPlay overloads end in goPlay, which either starts an activity with intent extras or
 * hands a composed URL to SystemTool.openWithOtherPlayer. A single shared instance from
 * getInstance keeps the most recent actor adapters it created.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.content.Intent
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvSeasonBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.People
import com.pelnolor.afusekt.bean.PlayHistoryPlayer
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.EmbySimpleActorAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.LocalSimpleActorAdapter
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.flame.danmaku.danmaku.loader.IllegalDataException
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import okhttp3.Credentials
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The constructor is private, so the only instance comes from getInstance in the companion.
 */
class PlayTools private constructor() {

    val liveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Each call to setPeople or setupActor replaces these, so they always point at the adapter of
     * the row shown last.
     */
    var embyAdapter: EmbySimpleActorAdapter? = null
    var localAdapter: LocalSimpleActorAdapter? = null

    companion object {
        private var instance: PlayTools? = null

        /**
         * Creates the instance lazily under a class lock. The second null check inside the lock
         * stops two threads that race on the first call from each building an instance.
         */
        fun getInstance(): PlayTools {
            if (instance == null) synchronized(PlayTools::class.java) {
                if (instance == null) instance = PlayTools()
            }
            return instance!!
        }
    }

    val items = ArrayList<Any>()
    /**
     * Twelve multipliers from 0.25 to 3.0 in steps of 0.25; normal speed 1.0 sits at index 3.
     */
    val playbackSpeeds = arrayOf(0.25, 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0, 2.25, 2.5, 2.75, 3.0)

    /**
     * Two values are equal only when both name and mode match. hashCode mixes both as
     * name.hashCode() * 31 + mode, which keeps it consistent with equals.
     */
    data class VideoScaleEXO(val name: String, val mode: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is VideoScaleEXO) {
                if (name == other.name && mode == other.mode) return true
            }
            return false
        }

        override fun hashCode(): Int {
            return name.hashCode() * 31 + mode
        }

        override fun toString(): String {
            return "VideoScaleEXO(name=$name, mode=$mode)"
        }
    }

    /**
     * A null stream gets a parser whose parse returns an empty Danmakus, so callers always receive
     * a usable parser instead of null.
     */
    fun createParser(stream: InputStream?): BaseDanmakuParser {
        if (stream == null) {
            return object : BaseDanmakuParser() {
                override fun parse(): IDanmakus = Danmakus()
            }
        }
        val loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI)
        // Malformed data is only printed. The parser is still built from whatever dataSource the
        // loader holds afterwards.
        try {
            loader.load(stream)
        } catch (e: IllegalDataException) {
            e.printStackTrace()
        }
        val parser: BaseDanmakuParser = DanmakuManager.BiliDanmukuParser()
        parser.load(loader.dataSource)
        return parser
    }

    /**
     * Same-path entries use their list index as item id, but every fixed entry uses id 0. The
     * click handler therefore also compares titles. For example, clicking the "search online"
     * entry looks up danmakuList[0], finds that its display name differs from the clicked title,
     * and passes the title string on instead.
     */
    fun showDanmakuMenu(
        context: Context,
        view: View,
        mediaAllDataShareViewModel: MediaAllDataShareViewModel,
        danmakuList: ArrayList<SubtitleBean>,
        onSelected: (Any) -> Unit
    ) {
        val popupMenu = PopupMenu(context, view, Gravity.TOP, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val danmuContent = mediaAllDataShareViewModel.danmuContentFlow.value
        val menu = popupMenu.menu
        // The match entry appears only when an earlier result has a non-empty api; its label
        // formats the api and the count.
        if (danmuContent != null) {
            val api = danmuContent.api
            if (!api.isNullOrEmpty()) {
                menu.add(0, 0, 0, context.getString(R.string.danmaku_match, api, danmuContent.count))
            }
        }
        menu.add(0, 0, 0, context.getString(R.string.search_onlne))
        val samePathMenu = menu.addSubMenu(0, 0, 0, context.getString(R.string.same_path_danmaku))
        for ((index, bean) in danmakuList.withIndex()) {
            samePathMenu.add(0, index, index, NameTools.getDisplayName(bean.name))
        }
        // The placeholder also has id 0, but with an empty list getOrNull returns null, so the
        // callback receives the placeholder's title string.
        if (danmakuList.isEmpty()) {
            samePathMenu.add(0, 0, 0, context.getString(R.string.results_empty))
        }
        menu.add(0, 0, 0, context.getString(R.string.import_from_local))
        // The callback gets either the chosen SubtitleBean or the clicked title as a String, so
        // callers must branch on the runtime type.
        popupMenu.setOnMenuItemClickListener { item ->
            val title = item.title.toString()
            val danmaku = danmakuList.getOrNull(item.itemId)
            if (danmaku != null && NameTools.getDisplayName(danmaku.name) == title) {
                onSelected(danmaku)
            } else {
                onSelected(title)
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Cuts at the last '/', so "/movies/a/film.mkv" gives "/movies/a". A path with no '/' makes
     * lastIndexOf return -1, and substring(0, -1) throws. Types other than TvData and MovieData
     * give "".
     */
    fun getParentPath(localLibraryVideoData: Any): String {
        if (localLibraryVideoData is TvData) {
            val path = localLibraryVideoData.path
            return path.substring(0, path.lastIndexOf("/"))
        }
        if (localLibraryVideoData is MovieData) {
            val path = localLibraryVideoData.path
            return path.substring(0, path.lastIndexOf("/"))
        }
        return ""
    }

    fun getSubtitleUrl(
        index: Int,
        domain: String,
        videoId: String,
        token: String,
        mediaSourceId: String,
        format: String,
        resourceType: String
    ): String {
        val videosPath = if (resourceType == "emby") "/emby/Videos/" else "/Videos/"
        return "$domain$videosPath$videoId/$mediaSourceId/Subtitles/$index/Stream.$format?X-Emby-Token=$token&api_key=$token"
    }

    fun goPlay(
        type: String,
        id: Int,
        name: String,
        url: String,
        extension: String,
        sourceType: String,
        videoLogo: String,
        backgroundUrl: String,
        context: Context,
        credential: String = "",
        aliyunToken: String = ""
    ) {
        // This is the built-in route, taken only when isUseOtherPlayer is false and the
        // other_player string is not "EXO"; otherwise control falls through to the external-player
        // route below.
        if (!SystemTool.isUseOtherPlayer(context) && "EXO" != context.getString(R.string.other_player)) {
            MyAppConfig.getInstance()
            // SMB sources and "iso" files open in PlayViewVlc; everything else opens in
            // PlayViewExo2. The extension comparison is exact, so callers pass it lowercased.
            val intent = if (sourceType != "SMB" && extension != "iso") {
                Intent(context, PlayViewExo2::class.java)
            } else {
                Intent(context, PlayViewVlc::class.java)
            }
            // The receiving activities read these key names, and the URL travels under "msg";
            // renaming any key here breaks them.
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("msg", url)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("videoLogo", videoLogo)
            intent.putExtra("backgroundUrl", backgroundUrl)
            // The credential is attached only for webdav, and the Aliyun token only when it is
            // non-empty.
            if (sourceType == "webdav") {
                intent.putExtra("credential", credential)
            }
            if (aliyunToken.isNotEmpty()) {
                intent.putExtra("aliyunToken", aliyunToken)
            }
            context.startActivity(intent)
            // Returning here keeps the external-player lookup below from also running.
            return
        }
        // The external route reloads the item's source row from the database on the calling
        // thread. If the type is not tv or movie, or either row is missing, videoSource stays null
        // and nothing opens.
        var videoSource: VideoSource? = null
        if (type == "tv") {
            val tvData = AppDatabase.getDatabase(context).getTvDataDao().findById(id)
            if (tvData != null) {
                videoSource = AppDatabase.getDatabase(context).getVideoSourceDao().findById(tvData.sourceId)
            }
        }
        if (type == "movie") {
            val movieData = AppDatabase.getDatabase(context).getMovieDataDao().findById(id)
            videoSource = if (movieData != null) {
                AppDatabase.getDatabase(context).getVideoSourceDao().findById(movieData.sourceId)
            } else {
                null
            }
        }
        if (videoSource != null) {
            // The account and password are percent-encoded so characters such as '@' or ':' cannot
            // break the user-info part of the URL.
            val password = Uri.encode(videoSource.pass)
            val username = Uri.encode(videoSource.account)
            val videoSourceType = videoSource.sourceType
            if (videoSourceType == "SMB") {
                val host = videoSource.id.split("*")[0]
                SystemTool.openWithOtherPlayer(context, "smb://$username:$password@$host$url")
                return
            }
            if (videoSourceType == "webdav") {
                val scheme = videoSource.path.split("://")[0]
                val host = videoSource.path.split("://")[1]
                val filePath = url.replace(videoSource.path, "")
                val webdavUrl = "$scheme://$username:$password@$host$filePath"
                // The logged form leaves out the user-info part.
                Log.d("webdavUrl", "$scheme://$host$filePath")
                SystemTool.openWithOtherPlayer(context, webdavUrl)
                return
            }
            // Other source types open the stored URL unchanged.
            SystemTool.openWithOtherPlayer(context, url)
        }
    }

    /**
     * Swaps the domain in videoUrl for a stored server line. When the per-source check_lan flag is
     * set and the active network is Wi-Fi, the first reachable line in DAO order wins. Otherwise
     * the source's selected line is used, and with neither the URL comes back unchanged. Any
     * exception also returns the original URL.
     */
    fun checkLanUrl(context: BaseActivity<*>, videoUrl: String, sourceId: String, domain: String): String {
        try {
            val checkLan = SpUtil.getInstance()
                .getBoolean2(context, context.getString(R.string.check_lan) + sourceId, false)
            if (checkLan) {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // On Wi-Fi, prefer the first reachable line of this source
                    val line = AppDatabase.getDatabase(context).getMediaServerLineDao().findListBySourceId(sourceId)
                        .firstOrNull { SystemTool.isReachable(it.serverLine) }
                    if (line != null) {
                        // String.replace swaps every occurrence of domain, not just the leading
                        // one.
                        return videoUrl.replace(domain, line.serverLine)
                    }
                }
            }
            val line = AppDatabase.getDatabase(context).getMediaServerLineDao().getSelectedLine(sourceId)
            if (line != null) {
                return videoUrl.replace(domain, line.serverLine)
            }
            return videoUrl
        } catch (e: Exception) {
            e.printStackTrace()
            return videoUrl
        }
    }

    /**
     * Converts bits per second to Mbps: a bitrate of 8500000 shows as "8.50 Mbps", and a null
     * bitrate shows "0.00 Mbps". String.format uses the default locale, so the decimal separator
     * can differ. The video title comes from the first stream of type "Video", or is empty.
     */
    fun setMediaInfo(mediaSource: MediaSource, pixel: TextView) {
        val bitrate = (mediaSource.bitrate ?: 0) / 1E6
        val container = mediaSource.container
        val bitrateText = String.format("%.2f Mbps", bitrate)
        val videoTitle = mediaSource.mediaStreams?.firstOrNull { it.type == "Video" }?.displayTitle ?: ""
        val size = SystemTool.formatFileSize(mediaSource.size)
        pixel.text = "$container, $bitrateText, $videoTitle,$size"
    }

    /**
     * index counts only the groups of trackType in currentTracks order, not the overall group
     * position. With groups [video, audio A, audio B], index 1 for the audio type picks audio B.
     */
    fun selectTrack(player: ExoPlayer, index: Int, trackType: Int) {
        // When track info cannot be read, the empty Tracks leave groups empty, so nothing changes.
        val tracks = if (player.isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
            player.currentTracks
        } else {
            Tracks.EMPTY
        }
        val groups = ArrayList<Tracks.Group>()
        for (group in tracks.groups) {
            if (group.type == trackType) {
                groups.add(group)
            }
        }
        if (groups.isNotEmpty()) {
            // A player without a track selector leaves the parameters untouched.
            val builder = player.trackSelector?.parameters?.buildUpon()
            if (builder != null) {
                // -1 turns this track type off
                if (index == -1) {
                    builder.setTrackTypeDisabled(trackType, true)
                } else {
                    // An out-of-range index returns before anything is built, so the current
                    // selection stays.
                    if (index < 0 || index >= groups.size) {
                        return
                    }
                    val group = groups[index]
                    // The override pins track 0 of the chosen group.
                    val override = TrackSelectionOverride(group.mediaTrackGroup, 0)
                    builder.setTrackTypeDisabled(trackType, false)
                    // Clearing the earlier overrides of this type first leaves only the new
                    // override in force.
                    builder.clearOverridesOfType(trackType)
                    builder.addOverride(override)
                }
                player.trackSelectionParameters = builder.build()
            }
        }
    }

    /** The cast of a local-library video (its actor field, TMDB casts as JSON) in a row. */
    fun setupActor(context: Context, recyclerView: RecyclerView, actor: String) {
        // Invalid or null JSON returns before any view changes, leaving the RecyclerView and
        // localAdapter as they were.
        val casts = try {
            GsonBuilder().create().fromJson(actor, Array<Cast>::class.java)?.toCollection(ArrayList())
        } catch (e: Exception) {
            null
        } ?: return
        localAdapter = LocalSimpleActorAdapter().also { it.casts = casts }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = localAdapter
    }

    /** The people of a media-server item in a row. */
    fun setPeople(context: Context, people: List<People>?, recyclerView: RecyclerView, domain: String, sourceId: String) {
        // A null people list shows an empty row instead of failing.
        embyAdapter = EmbySimpleActorAdapter(domain, sourceId).also { it.actors = people ?: emptyList() }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = embyAdapter
    }

    /**
     * Only index 0 is removed before adding, so repeated calls keep a single spacing decoration,
     * provided no other decoration was added to this list.
     */
    fun setItemDecoration(recyclerView: RecyclerView) {
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(0f, 14f, 14f))
    }

    fun showErrorDialog(activity: Context, code: String, errorMessage: String, onConfirm: () -> Unit) {
        // The error code is the title, and the only button (labelled with track_off) runs
        // onConfirm.
        MaterialAlertDialogBuilder(activity, 0)
            .setTitle(code)
            .setMessage(errorMessage)
            .setPositiveButton(activity.getString(R.string.track_off)) { _, _ -> onConfirm() }
            .create()
            .show()
    }

    /**
     * ALL_CODECS covers both decoders and encoders. The LinkedHashSet drops duplicate MIME types
     * while keeping first-seen order, and the prefix match is case-sensitive, so "video/" gives
     * entries such as "video/avc".
     */
    fun getSupportedCodecs(mimePrefix: String): List<String> {
        val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        val types = LinkedHashSet<String>()
        for (info in codecInfos) {
            for (supportedType in info.supportedTypes) {
                if (supportedType.startsWith(mimePrefix, false)) {
                    types.add(supportedType)
                }
            }
        }
        return types.toList()
    }

    /**
     * Progress is a ratio: 30 of 120 gives 0.25. A zero total gives 0 instead of dividing by zero,
     * and a null player also sends 0. For types other than TvData and MovieData, the ids, title
     * and year are empty and the kind is "movie". Season and episode are 0 for movies.
     */
    fun traktStart(video: Any, player: PlayHistoryPlayer?, activity: BaseActivity<*>?) {
        val progress: Float? = if (player != null) {
            if (player.progressTotal.toFloat() == 0f) 0f else player.progress.toFloat() / player.progressTotal
        } else {
            null
        }
        val isTv = video is TvData
        val imdbId = when (video) {
            is TvData -> video.imdbId
            is MovieData -> video.imdbId
            else -> ""
        }
        val tmdbId = when (video) {
            is TvData -> video.tvID
            is MovieData -> video.videoId
            else -> ""
        }
        val title = when (video) {
            is TvData -> video.tvName
            is MovieData -> video.videoName
            else -> ""
        }
        val year = when (video) {
            is TvData -> video.videoYear
            is MovieData -> video.videoYear
            else -> ""
        }
        // Because activity ?: return sits inside the argument list, a null activity returns before
        // uploadTraktVideo is called.
        TraktTools.uploadTraktVideo(
            "start",
            if (isTv) "tv" else "movie",
            imdbId,
            tmdbId,
            if (video is TvData) video.tvSeason else 0,
            if (video is TvData) video.tvEpisode else 0,
            progress ?: 0f,
            title,
            year,
            activity ?: return,
            ""
        )
    }

    /**
     * Builds two HTTP factories, which both send an Authorization header when a credential is
     * given, and wraps one of them in DefaultDataSource.Factory so local URIs still resolve.
     * OkHttp is chosen when forceOkhttpDattaSource (default true) or forceIgnoreCertificate is
     * set, or below Android O unless forceDefaultDattaSource is set.
     */
    fun createDataSourceFactory(context: Context, credential: String, cloudDrive: Boolean): DefaultDataSource.Factory {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            // For cloud-drive sources the platform factory uses a fixed user agent instead of
            // Api.USER_AGENT; the OkHttp factory always uses Api.USER_AGENT.
            if (cloudDrive) setUserAgent("pan.baidu.com") else setUserAgent(Api.USER_AGENT)
            // Lets redirects between http and https be followed, which the default factory
            // otherwise refuses.
            setAllowCrossProtocolRedirects(true)

            if (credential.isNotEmpty()) {
                val requestProperties = mapOf("Authorization" to credential)
                setDefaultRequestProperties(requestProperties)
            }
        }
        // These preference keys are read with their stored spelling; renaming them would lose
        // values users already saved.
        val forceIgnoreCertificate = SpUtil.getInstance().getBoolean2(context, "forceIgnoreCertificate", false)
        val forceDefaultDattaSource = SpUtil.getInstance().getBoolean2(context, "forceDefaultDattaSource", false)
        val forceOkhttpDattaSource = SpUtil.getInstance().getBoolean2(context, "forceOkhttpDattaSource", true)

        // A new client is built on every call, so preference changes take effect on the next
        // factory.
        val okHttpClient = getOkHttpClient(forceIgnoreCertificate)

        val okHttpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient).apply {
            setUserAgent(Api.USER_AGENT)
            if (credential.isNotEmpty()) {
                val requestProperties = mapOf("Authorization" to credential)
                setDefaultRequestProperties(requestProperties)
            }
        }
        return DefaultDataSource.Factory(
            context, if (forceOkhttpDattaSource || forceIgnoreCertificate ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !forceDefaultDattaSource)
            ) okHttpDataSourceFactory else httpDataSourceFactory
        )
    }

    /**
     * All three timeouts are 60 seconds.
     */
    @Synchronized
    private fun getOkHttpClient(ignoreCertificate: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        if (ignoreCertificate) {
            try {
                val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                })
                val trustManager = trustAllCerts[0] as X509TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustAllCerts, SecureRandom())
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
                builder.hostnameVerifier(AcceptAllHostnameVerifier())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older devices need TLS 1.2 enabled explicitly
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                trustManagerFactory.init(null as KeyStore?)
                // first throws NoSuchElementException when no X509 manager exists; the catch below
                // handles it.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf(trustManager), SecureRandom())
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return builder.build()
    }

    /**
     * Fetches a subtitle or danmaku file beside the video, choosing the service tool by source
     * type. The identifiers differ per branch: media servers, Plex and AliYun use bean.token,
     * alist and drive123 use source.token, and drive115 uses bean.pickCode. An unknown type
     * returns null without a message.
     */
    suspend fun getSamePathFile(
        context: Context,
        type: String,
        source: VideoSource,
        bean: SubtitleBean,
        isSubtitle: Boolean,
        isDanmaku: Boolean
    ): File? {
        try {
            val file: File? = if (type == "emby" || type == "jellyfin") {
                MediaServiceRequestTool.getFile(
                    context, bean.videoId, bean.name, bean.path, bean.token, isSubtitle, isDanmaku
                ) {}
            } else if (type == "Plex") {
                PlexServiceTools.getFile(
                    context, bean.videoId, bean.name, bean.path, bean.token, isSubtitle, isDanmaku
                ) {}
            } else if (type == "alist") {
                AListServiceTools.getFile(
                    context, bean.name, source.id, bean.path, source.token, isSubtitle, isDanmaku
                ) {}
            } else if (type == "SMB") {
                SmbServiceTools.getFile(context, bean.name, bean.path, {})
            } else if (type == "webdav") {
                WebdavServiceTools.getFile(
                    context, bean.name, bean.path, source.id, isSubtitle, isDanmaku
                , CoroutineContextFunction(1))
            } else if (type == "AliYun") {
                AliYunServiceTool.getFile(
                    context, bean.name, bean.path, source.id, bean.token, isSubtitle, isDanmaku
                ) {}
            } else if (type == "drive115") {
                Drive115Tools.getInstance().getFile(
                    bean.name, bean.pickCode, source.id, context, isSubtitle, isDanmaku
                , CoroutineContextFunction(1))
            } else if (type == "drive123") {
                Drive123Tools.getInstance().getFile(
                    bean.name, bean.path, source.token, context, isSubtitle, isDanmaku
                ) {}
            } else if (type == "drive189") {
                Drive189Tools.getInstance().getFile(
                    bean.name, bean.path, source.id, context, isSubtitle, isDanmaku
                , CoroutineContextFunction(1))
            } else {
                return null
            }
            return file
        } catch (e: CancellationException) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, android.R.string.cancel, Toast.LENGTH_SHORT).show()
            }
            return null
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
            return null
        }
    }

    /**
     * Resolves the play URL and the intro markers on the IO dispatcher, then starts the player
     * intent built by buildPlayerIntent for "EXO". When no URL comes back, nothing starts.
     */
    suspend fun goPlayMedia(
        source: VideoSource,
        itemId: String,
        videoIndex: Int,
        subtitleIndex: Int,
        audioIndex: Int,
        item: Any,
        imdbId: String,
        tmdbId: String,
        year: String,
        logoUrl: String,
        backgroundUrl: String,
        position: Long,
        context: Context
    ) {
        val playBackInfo: EmbyPlayBackInfoBean? = null
        val domain = source.path
        // The user id is the part of the source id before the first '*'.
        val userId = source.id.split("*")[0]
        val token = source.token
        val videoUrl = withContext(Dispatchers.IO) {
            MediaServiceRequestTool.getEmbyPlayUrl(context, source.id, source.sourceType, itemId, domain, userId, token, videoIndex, playBackInfo)
        }
        val introStartTimeLong: List<Long> = withContext(Dispatchers.IO) {
            MediaServiceRequestTool.getIntroStartTimeLong(domain, token, userId, itemId, source.sourceType, "s", null)
        }
        if (videoUrl != null) {
            val mediaSource = playBackInfo?.mediaSources?.getOrNull(videoIndex)
            val intent = MediaServiceRequestTool.buildPlayerIntent(
                source.id, domain, userId, token, "", "", item, source.sourceType, videoUrl, context,
                position, imdbId, tmdbId, year, "EXO", mediaSource
            )
            intent.putExtra("videoIndex", videoIndex)
            intent.putExtra("subtitleIndex", subtitleIndex)
            intent.putExtra("audioIndex", audioIndex)
            // The intro list is read as [start, end], so it needs at least two elements.
            intent.putExtra("IntroStart", introStartTimeLong[0])
            intent.putExtra("IntroEnd", introStartTimeLong[1])
            intent.putExtra("videoLogo", logoUrl)
            if (playBackInfo != null) {
                val mediaSources = playBackInfo.mediaSources
                if (mediaSources != null && videoIndex > -1 && mediaSources.size > videoIndex) {
                    intent.putExtra("mediaSourceId", mediaSources[videoIndex].id)
                }
            }
            intent.putExtra("backgroundUrl", backgroundUrl)
            context.startActivity(intent)
        }
    }

    /**
     * Plays a media-server item chosen by a TvPlayControl. The dialog is shown for the whole
     * lookup and dismissed in finally, whatever the outcome. Any exception, including a failed
     * parse or a short premiereDate, is only printed.
     */
    suspend fun tvControlPlay(
        dialog: AlertDialog?,
        source: VideoSource,
        control: TvPlayControl,
        itemId: String,
        videoIndex: Int,
        subtitleIndex: Int,
        audioIndex: Int,
        context: Context
    ) {
        try {
            dialog?.show()
            val domain = source.path
            val userId = source.id.split("*")[0]
            val token = source.token
            val responseDetail = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.videoDetailGet(domain, token, userId, itemId, source.sourceType)
            }
            val detail = GsonBuilder().create().fromJson(responseDetail, EmbyVideoDetail::class.java)
            // A movie plays as itself, resuming from its own playback position in ticks, or 0.
            if (detail.type == "Movie") {
                val imdb = detail.providerIds.imdb ?: ""
                val tmdb = detail.providerIds.tmdb ?: ""
                // Takes the first four characters of premiereDate as the year; a shorter string
                // throws.
                val year = detail.premiereDate?.substring(0, 4) ?: ""
                val logoUrl = Api.getLogoUrl(domain, detail.imageTags.logo ?: "", itemId, source.sourceType)
                val backdropUrl = Api.getEmbyBackdropUrl(
                    domain, 24, detail.backdropImageTags.firstOrNull() ?: "", itemId, null
                )
                val position = detail.userData?.playbackPositionTicks ?: 0L
                goPlayMedia(
                    source, itemId, videoIndex, subtitleIndex, audioIndex, detail, imdb, tmdb, year,
                    logoUrl, backdropUrl, position, context
                )
            }
            // A series is narrowed to the season matching control.playContent.seasonNumber and
            // then to the matching episodeNumber; if either is missing, nothing plays.
            if (detail.type == "Series") {
                val data = withContext(Dispatchers.IO) {
                    MediaServiceRequestTool.getSeasons(domain, userId, itemId, token, source.sourceType)
                }
                val season = GsonBuilder().create().fromJson(data, EmbyTvSeasonBean::class.java).items
                    .firstOrNull { it.indexNumber == control.playContent.seasonNumber }
                if (season != null) {
                    val episodes = MediaServiceRequestTool.getVideoEpisode(
                        domain, userId, itemId, season.id, token, source.sourceType
                    )
                    val episode = episodes?.items?.firstOrNull {
                        it.indexNumber == control.playContent.episodeNumber
                    }
                    if (episode != null) {
                        // The ids, logo and backdrop come from the series detail and itemId, while
                        // the resume position and played id come from the episode.
                        val imdb = detail.providerIds.imdb ?: ""
                        val tmdb = detail.providerIds.tmdb ?: ""
                        val year = detail.premiereDate?.substring(0, 4) ?: ""
                        val logoUrl = Api.getLogoUrl(domain, detail.imageTags.logo ?: "", itemId, source.sourceType)
                        val backdropUrl = Api.getEmbyBackdropUrl(
                            domain, 24, detail.backdropImageTags.firstOrNull() ?: "", itemId, null
                        )
                        val position = episode.userData?.playbackPositionTicks ?: 0L
                        goPlayMedia(
                            source, episode.id, videoIndex, subtitleIndex, audioIndex, episode, imdb, tmdb, year,
                            logoUrl, backdropUrl, position, context
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dialog?.dismiss()
        }
    }

    /**
     * Plays a local-library TvData or MovieData. It first pulls the shared fields, falling back to
     * "" or -1 for other types, then resolves a URL by source type. AliYun, alist, drive189,
     * drive115 and drive123 each fetch a play URL; .strm files are read for their URL; anything
     * else plays the stored path directly.
     */
    suspend fun tvControlPlay(dialog: AlertDialog?, source: VideoSource, video: Any, context: Context) {
        val title = when (video) {
            is TvData -> NameTools.formatEpisodeTitle(video)
            is MovieData -> video.videoName
            else -> ""
        }
        val id = when (video) {
            is TvData -> video.id
            is MovieData -> video.id
            else -> -1
        }
        val fileName = when (video) {
            is TvData -> video.fileName
            is MovieData -> video.fileName
            else -> ""
        }
        val posterPath = when (video) {
            is TvData -> video.posterPath
            is MovieData -> video.posterPath
            else -> ""
        }
        val backdropPath = when (video) {
            is TvData -> video.backdropPath
            is MovieData -> video.backdropPath
            else -> ""
        }
        val path = when (video) {
            is TvData -> video.path
            is MovieData -> video.path
            else -> ""
        }
        val type = when (video) {
            is TvData -> "tv"
            is MovieData -> "movie"
            else -> ""
        }
        val pickCode = when (video) {
            is TvData -> video.pickCode
            is MovieData -> video.pickCode
            else -> ""
        }
        val sourceType = source.sourceType
        if (sourceType == "AliYun") {
            dialog?.show()
            // goPlay runs from the callback with the returned URL, and the token is passed as
            // aliyunToken. The dialog is dismissed once playDownloadUrl returns.
            AliYunServiceTool.playDownloadUrl(path, context, source) { url: String, token: String ->
                goPlay(
                    type, id, title, url, NameTools.getFileExtension(fileName).lowercase(), "AliYun",
                    Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                    context, aliyunToken = token
                )
            }
            dialog?.dismiss()
            return
        }
        if (sourceType == "alist") {
            dialog?.show()
            // Here the extension comes from the path rather than fileName.
            val playUrl = AListServiceTools.getVideoPlayUrlForAList(video, source, context)
            dialog?.dismiss()
            if (playUrl != null) {
                goPlay(
                    type, id, title, playUrl, NameTools.getFileExtension(path), "alist",
                    Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                    context
                )
            }
            return
        }
        if (sourceType == "drive189") {
            dialog?.show()
            val playUrl = Drive189Tools.getInstance().getPlayUrl(context, source, path)
            dialog?.dismiss()
            if (playUrl != null) {
                goPlay(
                    type, id, title, playUrl, NameTools.getFileExtension(fileName).lowercase(), source.sourceType,
                    Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                    context
                )
            }
            return
        }
        if (sourceType == "drive115") {
            dialog?.show()
            // An empty pickCode cannot be resolved, so a message is shown and nothing plays.
            if (pickCode.isEmpty()) {
                Toast.makeText(
                    context,
                    "\u8d44\u6e90\u5165\u5e93\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u8bf7\u5220\u9664\u91cd\u65b0\u5165\u5e93",
                    Toast.LENGTH_LONG
                ).show()
                dialog?.dismiss()
                return
            }
            // A fresh access token is fetched before asking for the download URL. A null URL ends
            // silently after closing the dialog.
            val token = Drive115Tools.getInstance().getNewAccessToken(context, source.account, source.token, false)
            val playUrl = Drive115Tools.getInstance().getFileDownloadUrl(pickCode, token)
            if (playUrl == null) {
                dialog?.dismiss()
                return
            }
            dialog?.dismiss()
            goPlay(
                type, id, title, playUrl, NameTools.getFileExtension(fileName).lowercase(), source.sourceType,
                Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                context
            )
            return
        }
        if (sourceType == "drive123") {
            dialog?.show()
            val playUrl = Drive123Tools.getInstance().getPlayUrl(context, path, source.token)
            dialog?.dismiss()
            if (playUrl != null) {
                goPlay(
                    type, id, title, playUrl, NameTools.getFileExtension(fileName).lowercase(), source.sourceType,
                    Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                    context
                )
            }
            return
        }
        if (NameTools.getFileExtension(path) == "strm") {
            val strmPath = SystemTool.getStrmFile(context, path, pickCode, source)
            // Basic credentials are needed only to read a webdav .strm file.
            val credential = if (source.sourceType == "webdav") {
                Credentials.basic(source.account, source.pass, Charsets.UTF_8)
            } else {
                ""
            }
            // When no .strm path is found, the method returns with no message.
            if (strmPath == null) {
                return
            }
            // The .strm file holds the real stream URL
            val strmContext: String? = if (source.sourceType == "local") {
                SystemTool.readTextFromUri(context, Uri.parse(strmPath))
            } else {
                withContext(Dispatchers.IO) {
                    SystemTool.readStrmContent(context, strmPath, credential)
                }
            }
            if (strmContext != null) {
                if (!strmContext.startsWith("http://", false) && !strmContext.startsWith("https://", false)) {
                    Toast.makeText(
                        context,
                        ".strm \u6587\u4ef6\u65e0\u6548\uff0c\u672a\u5305\u542b\u6709\u6548\u7684 URL",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // With an external player set, the URL opens directly. goPlay's external branch
                // would instead rebuild a URL from the stored source.
                if (!SystemTool.isUseOtherPlayer(context)) {
                    goPlay(
                        type, id, title, strmContext, NameTools.getFileExtension(strmContext), source.sourceType,
                        Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
                        context
                    )
                    return
                }
                SystemTool.openWithOtherPlayer(context, strmContext)
            }
            return
        }
        // The stored path plays as is, with the extension lowercased. Basic credentials are always
        // built here, but goPlay attaches them only for webdav.
        val extension = NameTools.getFileExtension(path).lowercase()
        goPlay(
            type, id, title, path, extension, source.sourceType,
            Api.getImageUrl(context, posterPath, "w300"), Api.getBackgroundUrl(4, backdropPath, context),
            context, Credentials.basic(source.account, source.pass, Charsets.UTF_8)
        )
    }
}
