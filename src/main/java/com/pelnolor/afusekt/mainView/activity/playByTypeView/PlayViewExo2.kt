/*
 * Plays one video in an ExoPlayer and keeps the screen around it in step with the player.
 * onInitData copies the intent into fields, and onInitViews builds the player, the danmaku view
 * and the controls. loadContent then branches on a single url, emby/jellyfin, Plex, fnOs or the
 * local library to start playback, fill an episode list and look for subtitles and danmaku. Two
 * main-looper handlers drive repeating work: progressTask runs each second to refresh the seek bar
 * and report progress every tenth playing tick, and assTask runs every 100 ms to feed the libass
 * view. Progress goes out through reportProgress in each server's own protocol and through
 * saveWatchHistory on end and stop. The episode index moves through whichever of the four episode
 * adapters is set.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.DiffUtil
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AliYunRequestBean
import com.pelnolor.afusekt.bean.AliYunRequestDetailBean
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.PlayRecord
import com.pelnolor.afusekt.bean.plex.PlexBaseInfo
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.components.CustomAssSubtitleView
import com.pelnolor.afusekt.databinding.ActivityPlayViewExo2Binding
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.EmbySimpleEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodeSimpleAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.FnEpisodeSimpleAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.PlexSimpleEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.SubtitleAdapterExo
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.PlayerTraktManager
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import org.json.JSONObject
import java.io.File
import java.net.URL
import java.util.UUID

/**
 * The ExoPlayer screen. It plays the "msg" (or "videoUrl") address of every source type with the
 * source's headers, keeps the episode list of the series, reports progress and stop to the server
 * the item came from, and shows danmaku over the video.
 */
class PlayViewExo2 : BaseActivity<ActivityPlayViewExo2Binding>(PlayViewExo2Inflater.inflateBinding) {

    /** A row of SubtitleAdapterExo was chosen. */
    interface MediaSubtitleCallback {
        fun onSubtitleSelected(index: Int, isSelected: Boolean)
    }

    /**
     * Built by initializePlayer and rebuilt by releasePlayer. Code that can run before onInitViews
     * or around onDestroy (updateProgress, saveWatchHistory, stopPlayback, onPause, assTask)
     * checks isInitialized first.
     */
    lateinit var player: ExoPlayer
    val gson = Gson()
    /**
     * A shared instance from getInstance rather than one owned by this screen, so onInitViews
     * clears its danmaku content before anything is loaded.
     */
    val viewModel: MediaAllDataShareViewModel = MediaAllDataShareViewModel.getInstance()
    /**
     * Rebuilt by every initDanmaku call, which runs again whenever the danmaku view is released
     * and prepared anew.
     */
    var danmakuContext: DanmakuContext? = null

    // What the intent carries: serverUrl is the server's domain, itemId the video's id and
    // videoName the shown name.
    var videoUrl = ""
    /**
     * Compared against "emby", "jellyfin", "Plex", "fnOs" and "AliYun". Any other value, including
     * empty, sends loadContent to loadLocal.
     */
    var serverType = ""
    var serverUrl = ""
    var userId = ""
    var token = ""
    var itemId = ""
    var mediaType = ""
    val itemType get() = mediaType
    var videoSourceId = ""
    var currentSeriesId = ""
    var episodeSeriesId = ""
    var seriesId = ""
    var seasonId = ""
    /**
     * Season and episode numbers sent to the danmaku lookup. loadLocal overwrites them from the
     * TvData row, and playNextEpisode moves episodeNumber on.
     */
    var seasonNumber = 0
    var episodeNumber = 0
    var imdbId = ""
    var tmdbId = ""
    var videoYear = ""
    var videoName = ""
    var credential = ""
    var audioName = ""
    var mediaSourceId = ""
    /**
     * The version to play among the item's mediaSources, used by loadEmbySubtitles,
     * getNextPlayUrlForEJ and playNextEpisode. When the index is out of range, each of them falls
     * back to the first source or keeps the current id.
     */
    var mediaSourceIndex = 0
    /**
     * Position among all of the item's subtitle streams, embedded and external together. -1 also
     * means 无 when the intent carries it, and pickSubtitle tells the two cases apart with
     * hasExtra.
     */
    var subtitleIndex = -1
    /**
     * Position among the audio groups. onTracksChanged applies it only when it is 0 or more, so
     * the default of -1 leaves the player's own choice.
     */
    var audioIndex = -1
    /**
     * Seconds, not milliseconds: playVideo's default start multiplies it by 1000, so 90 starts
     * playback at 90000 ms.
     */
    var lastSavedSeconds = 0L
    var durationMs = 0L
    /**
     * Taken from the emby/jellyfin playback info in loadEmbySubtitles; reportPlaybackProgress
     * sends "" while it is still null.
     */
    var playSessionId: String? = null
    /**
     * Intro and outro marks in seconds from the intent. In updateProgress, per-series values saved
     * under currentSeriesId take precedence over these.
     */
    private var introStart = 0L
    private var introEnd = 0L
    private var outroStart = 0L

    /**
     * External subtitle files, in the order of the item's external streams; pickSubtitle relies on
     * that order. Filled by loadEmbySubtitles, getPlexSubtitleContent and the folder-listing
     * callbacks, and cleared by playNextEpisode.
     */
    val subtitleList = ArrayList<SubtitleBean>()
    /** The item's subtitle streams (subtitleIndex counts among them), true for a file beside the video; set by pickSubtitle. */
    var subtitleStreams = emptyList<Boolean>()
    /**
     * Danmaku files found beside a local video. autoDownloadMedia takes the first matching one.
     */
    val danmakuFiles = ArrayList<SubtitleBean>()
    /**
     * The TvData or MovieData row of a local-library item, and null otherwise. saveWatchHistory
     * writes the local history only when it is set.
     */
    var currentItem: Any? = null
    /**
     * Loaded on IO before initVideoPlex, because getPlexSubtitleContent finds the Plex source here
     * by videoSourceId.
     */
    var videoSources: List<VideoSource> = emptyList()
    var plexBaseInfo: PlexBaseInfo? = null
    var plexBaseInfoToken = ""
    var plexDetailMedia: PlexDetailMedia? = null
    /**
     * The fnOs progress record. reportProgress updates its ts in seconds before each upload.
     */
    var playRecord: PlayRecord? = null
    /**
     * The libass view added over the player in onInitViews. assTask feeds it the player position
     * every 100 ms.
     */
    var subtitleView: CustomAssSubtitleView? = null

    // Episode lists, one adapter per source type.
    var embyEpisodeAdapter: EmbySimpleEpisodeAdapter? = null
    /**
     * switchEpisode checks the adapters in a fixed order: emby, local, fnOs, then Plex. The first
     * one that is set decides which list episodeIndex indexes.
     */
    var episodeAdapter: FnEpisodeSimpleAdapter? = null
    var plexEpisodeAdapter: PlexSimpleEpisodeAdapter? = null
    var localEpisodeAdapter: EpisodeSimpleAdapter? = null
    /**
     * Handed to EpisodeDanmakuLoader when a preloaded emby episode becomes current.
     */
    var embyEpisodes: EmbyTvEpBean? = null
    /**
     * One row per episode number, sorted ascending, so episodeIndex ± 1 is the neighbouring
     * episode.
     */
    private var localEpisodes = ArrayList<TvData>()
    /**
     * Position in the list of whichever episode adapter is active. switchEpisode moves it only
     * when the target exists.
     */
    var episodeIndex = 0
    var playerViewWidth = 0
    var playerViewHeight = 0
    /**
     * Id of the emby episode that getNextPlayUrlForEJ appended to the player's list.
     */
    var preloadedEpisodeId = ""
    var episodeCount = 0

    // Player state the controls and helpers share.
    var controlsVisible = false
    /**
     * updateProgress offers the jump button only while this is true, and showJump clears it, so a
     * single offer is made until it is set true again.
     */
    @JvmField var isControlsShown = true
    var hasStartedPlayback = false
    /**
     * True while any text track group is selected, refreshed on every track change.
     */
    var hasSubtitle = false
    var danmakuEnabled = true
    var danmakuPaused = false
    var isDanmakuVisible = false
    var autoPlay = false
    /**
     * Makes onTracksChanged apply the picked tracks once. playVideo and stopPlayback reset it so
     * the next prepare applies them again.
     */
    private var tracksApplied = false
    /** The detail's embedded subtitle by its place among the file's text tracks (pickSubtitle); -1 is 无, -2 (selectTrack ignores it) leaves them. */
    private var textTrackIndex = -2

    /**
     * Main-looper handler for the jump button's hide timer and the delayed finish after a failed
     * address.
     */
    @JvmField val danmakuHandler = Handler(Looper.getMainLooper())
    @JvmField val hideJumpTask: Runnable = PlayerControlTask(this, 2)
    /**
     * Main-looper handler for the progress, libass, hide-controls and sleep tasks. onDestroy
     * removes everything posted to it.
     */
    val controlHandler = Handler(Looper.getMainLooper())
    val hideControlsTask: Runnable = PlayerControlTask(this, 1)
    /**
     * Posted by setSleepTimer; when the time runs out it runs the same finish-or-next action the
     * player uses elsewhere.
     */
    private val sleepTask = Runnable { FinishOrNextAction(this, 0).invoke() }
    /**
     * Counts only the ticks while playing, since the && skips the increment when paused. Progress
     * is sent at ticks 10, 20, 30 and so on, which is every ten seconds of playback.
     */
    private var reportTick = 0
    /**
     * Reposts itself every 1000 ms from onInitViews until onDestroy removes all callbacks.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            updateProgress()
            controlHandler.postDelayed(this, 1000)
        }
    }
    /**
     * Reposts itself every 100 ms, and skips the update until the player exists.
     */
    private val assTask = object : Runnable {
        override fun run() {
            if (this@PlayViewExo2::player.isInitialized) subtitleView?.setPosition(player.currentPosition)
            controlHandler.postDelayed(this, 100)
        }
    }

    /** Receives a danmaku file picked from the device (PlayControlAction: import from local). */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered while the activity is being constructed (a property initializer), as the
            // Activity Result API requires registration before the activity is started.
            PlayViewCallbacks(this, 2).onActivityResult(it)
        }

    override fun onInitData() {
        val intent = intent
        // "msg" is read first, then "videoUrl", then an empty address.
        videoUrl = intent.getStringExtra("msg") ?: intent.getStringExtra("videoUrl") ?: ""
        videoName = intent.getStringExtra("name") ?: ""
        serverType = intent.getStringExtra("sourceType") ?: ""
        serverUrl = intent.getStringExtra("domain") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        token = intent.getStringExtra("token") ?: ""
        // Media-server screens send "videoId", and fnOs detail screens may send "item_guid"
        // instead.
        itemId = intent.getStringExtra("videoId") ?: intent.getStringExtra("item_guid") ?: ""
        mediaType = intent.getStringExtra("type") ?: ""
        videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        currentSeriesId = intent.getStringExtra("seriesId") ?: ""
        // seriesId keeps the intent's series id. currentSeriesId can be replaced in loadLocal and
        // keys the per-series intro and outro settings.
        seriesId = currentSeriesId
        seasonId = intent.getStringExtra("seasonId") ?: ""
        seasonNumber = intent.getIntExtra("seasonIndex", 0)
        episodeNumber = intent.getIntExtra("episodeIndex", 0)
        imdbId = intent.getStringExtra("imdb") ?: ""
        tmdbId = intent.getStringExtra("tmdb") ?: ""
        videoYear = intent.getStringExtra("videoYear") ?: ""
        credential = intent.getStringExtra("credential") ?: ""
        mediaSourceId = intent.getStringExtra("mediaSourceId") ?: ""
        mediaSourceIndex = intent.getIntExtra("videoIndex", 0)
        // Defaults to -1, which pickSubtitle treats as 无 only if the extra was actually sent.
        subtitleIndex = intent.getIntExtra("subtitleIndex", -1)
        audioIndex = intent.getIntExtra("audioIndex", -1)
        lastSavedSeconds = intent.getLongExtra("progress", 0)
        introStart = intent.getLongExtra("IntroStart", 0)
        introEnd = intent.getLongExtra("IntroEnd", 0)
        outroStart = intent.getLongExtra("OutroStart", 0)
        // fnPlayRecord returns null when the intent has no stream choice, and the field then keeps
        // its current value.
        if (serverType == "fnOs") playRecord = fnPlayRecord(intent, itemId, videoUrl, lastSavedSeconds) ?: playRecord
        // Defaults to on when the preference has never been written.
        danmakuEnabled = SpUtil.getInstance().getBoolean2(applicationContext, "danmaku_show", true)
    }

    override fun onInitViews() {
        binding.videoName.text = videoName
        // Captured before showJump can overwrite the button's text with next_ep, so the intro
        // label can be restored later.
        introJumpText = binding.jump.text.toString()
        // Added to the root at full size so the libass subtitles cover the whole video area.
        subtitleView = CustomAssSubtitleView(this).also {
            binding.main.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Every layout change of the root posts a PlayerControlTask, so it runs after the layout
        // pass with the new sizes.
        binding.main.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> binding.main.post(PlayerControlTask(this, 8)) }
        // The player is built before initDanmaku, because the danmaku callbacks read
        // player.currentPosition.
        initializePlayer()
        initDanmaku()
        initControls()
        viewModel.setDanmuContent(null) // a new video starts without the danmaku of the one before
        lifecycleScope.launch { OnCreateCollector(this@PlayViewExo2).run() }
        controlHandler.post(progressTask)
        controlHandler.post(assTask)
        // Started last, since every branch calls playVideo or other code that needs the player and
        // views built above.
        lifecycleScope.launch { loadContent(this) }
    }

    private suspend fun loadContent(scope: CoroutineScope) {
        when {
            // Checked first, so a single-url intent plays as a plain movie whatever its sourceType
            // says.
            intent.getBooleanExtra("isSingleUrl", false) -> {
                playVideo(videoUrl, "", intent)
                danmakuFor(scope, videoName, 1, 1, "movie")
            }

            serverType == "emby" || serverType == "jellyfin" -> {
                playVideo(videoUrl, "", intent)
                traktStart()
                fetchEmbySubtitles()
                // Only an emby/jellyfin Episode gets an episode list. Other types get danmaku
                // looked up as a movie, season 1 episode 1.
                if (mediaType == "Episode") {
                    binding.playViewOtherControl.selectEp.visibility = View.VISIBLE
                    embyEpisodeAdapter = EmbySimpleEpisodeAdapter(serverUrl)
                    binding.playViewOtherControl.episodeList.adapter = embyEpisodeAdapter
                    setEpisodeEJ(scope)
                } else {
                    danmakuFor(scope, videoName, 1, 1, "movie")
                }
            }

            serverType == "Plex" -> {
                // Sources are read on IO before initVideoPlex runs, so getPlexSubtitleContent can
                // find this item's source.
                videoSources = withContext(Dispatchers.IO) { AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources() }
                initVideoPlex(scope, intent, "intent")
                fetchPlexSubtitles()
            }

            serverType == "fnOs" -> {
                playVideo(videoUrl, "", intent)
                traktStart()
                if (mediaType == "Episode") {
                    // fnOs episodes fill the fnOs episode list and look up danmaku by the intent's
                    // season and episode numbers.
                    setEpisodeFn(currentSeriesId, itemId)
                    danmakuFor(scope, videoName, seasonNumber, episodeNumber, "tvseries")
                } else {
                    danmakuFor(scope, videoName, 1, 1, "movie")
                }
            }

            else -> loadLocal(scope)
        }
    }

    /** A video of the local library, by its row id: plays it, lists its episodes and finds subtitles beside it. */
    private suspend fun loadLocal(scope: CoroutineScope) {
        // -1 when the extra is missing.
        val id = intent.getIntExtra("id", -1)
        val db = AppDatabase.getDatabase(applicationContext)
        // "tv" rows come from the TV table and every other type from the movie table, so the type
        // must match the table the id belongs to.
        val item: Any? = withContext(Dispatchers.IO) {
            if (mediaType == "tv") db.getTvDataDao().findById(id) else db.getMovieDataDao().findById(id)
        }
        currentItem = item
        playVideo(videoUrl, "", intent)
        traktStart()
        // The source row supplies the path, token and account that findSubtitlesBeside needs for
        // listing.
        val source = withContext(Dispatchers.IO) {
            when (item) {
                is TvData -> db.getVideoSourceDao().findById(item.sourceId)
                is MovieData -> db.getVideoSourceDao().findById(item.sourceId)
                else -> null
            }
        }
        if (item is TvData) {
            // Falls back to the file name when the row has no tvID. The result keys the per-series
            // intro and outro preferences read in updateProgress.
            currentSeriesId = item.tvID.ifEmpty { item.fileName }
            imdbId = item.imdbId
            tmdbId = item.tvID
            seasonNumber = item.tvSeason
            episodeNumber = item.tvEpisode
            videoYear = item.videoYear
            val episodes = withContext(Dispatchers.IO) { db.getTvDataDao().findBySeasonAndSource(item.tvSeason, item.tvID) }
            // distinctBy keeps the first row for each episode number, then the list is sorted by
            // episode; rows for episodes 3, 1, 3, 2 give 1, 2, 3.
            localEpisodes = ArrayList(episodes.distinctBy { it.tvEpisode }.sortedBy { it.tvEpisode })
            // When the playing episode is missing from the list, the index of -1 becomes 0.
            episodeIndex = localEpisodes.indexOfFirst { it.tvEpisode == item.tvEpisode }.coerceAtLeast(0)
            // Rows count as the same item when their ids match and as unchanged when the data
            // classes are equal.
            localEpisodeAdapter = EpisodeSimpleAdapter(object : DiffUtil.ItemCallback<TvData>() {
                override fun areItemsTheSame(oldItem: TvData, newItem: TvData) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: TvData, newItem: TvData) = oldItem == newItem
            })
            binding.playViewOtherControl.episodeList.adapter = localEpisodeAdapter
            localEpisodeAdapter?.submitList(localEpisodes)
            localEpisodeAdapter?.clickListener = PlayViewExo2SetEpisode14(this, localEpisodes)
            localEpisodeAdapter?.selectListener = PlayViewExo2SetEpisode15(this, localEpisodes)
            binding.playViewOtherControl.selectEp.visibility = View.VISIBLE
            bindDanmuLongClick(item.tvEpisode, item.tvName, "tvseries")
            danmakuFor(scope, item.tvName, item.tvSeason, item.tvEpisode, "tvseries")
        } else if (item is MovieData) {
            imdbId = item.imdbId
            tmdbId = item.videoId
            videoYear = item.videoYear
            bindDanmuLongClick(1, item.videoName, "movie")
            danmakuFor(scope, item.videoName, 1, 1, "movie")
        }
        // videoSourceId is set only when the source row is found, and without it no subtitle
        // search is made.
        if (source != null) {
            videoSourceId = source.id
            findSubtitlesBeside(source, item)
        }
    }

    /** Lists the folder the video lies in, by source type; the callbacks fill subtitleList and danmakuFiles. */
    private suspend fun findSubtitlesBeside(source: VideoSource, item: Any?) {
        // Nothing is searched when no local item was found.
        val path = PlayTools.getInstance().getParentPath(item ?: return)
        // The file's own path, used by the AliYun detail request. It is empty when the item is
        // neither type.
        val filePath = (item as? TvData)?.path ?: (item as? MovieData)?.path ?: ""
        when (source.sourceType) {
            "alist" -> OkHttpUtil.getInstance().postJson(
                Api.aListFileListUrl(source.path), gson.toJson(mapOf("path" to path)), source.token,
                AListSubtitleCallback(this, path)
            )
            "AliYun" -> OkHttpUtil.getInstance().postJson(
                Api.aliYunFileDetail, gson.toJson(AliYunRequestDetailBean(source.path, filePath)), source.token,
                AliyunSubtitleCallback(this, source.path, source.token)
            )
            "webdav" -> {
                val folder = videoUrl.substring(0, videoUrl.lastIndexOf("/") + 1)
                val host = Uri.parse(videoUrl).let { "${it.scheme}://${it.encodedAuthority}" }
                subtitleContentWebdav(this, folder, source.account, source.pass, host)
            }
            else -> autoDownloadMedia()
        }
    }

    /**
     * Binds the long press to the same name, episode and type that the danmaku lookup uses.
     */
    private fun danmakuFor(scope: CoroutineScope, name: String, season: Int, episode: Int, type: String) {
        bindDanmuLongClick(episode, name, type)
        DandanTool.getDanmuContent(scope, this, name, season, episode, type, mediaAllDataShareViewModel = viewModel)
    }

    private fun initializePlayer() {
        // With autoPlay, PREFER puts extension decoders ahead of the platform's; otherwise ON uses
        // them only where no platform decoder fits. releasePlayer rebuilds the player to apply a
        // change.
        val renderersFactory = DefaultRenderersFactory(this).setExtensionRendererMode(
            if (autoPlay) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )
        // Credential and the AliYun flag go into the data source factory, so every request the
        // player makes carries them.
        val dataSourceFactory = PlayTools.getInstance().createDataSourceFactory(this, credential, serverType == "AliYun")
        player = ExoPlayer.Builder(this, renderersFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        binding.playerView.player = player
        // The built-in controller is off because this screen draws its own controls.
        binding.playerView.useController = false
        // Kept in a field so releasePlayer can remove exactly this listener before releasing.
        player.addListener(playerListener)
        // Cues from the player's own text tracks are drawn by customSubtitleView rather than the
        // PlayerView.
        player.addListener(object : Player.Listener {
            override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {
                binding.customSubtitleView.setCues(cueGroup.cues)
            }
        })
    }

    /** Rebuilds the player with the current decoder mode and goes on at the same position. */
    fun releasePlayer() {
        // Read before release, because a released player can no longer report its position.
        val position = player.currentPosition
        player.removeListener(playerListener)
        player.release()
        initializePlayer()
        // playVideo also resets tracksApplied, so the remembered tracks are chosen again on the
        // new player.
        playVideo(videoUrl, "", intent, position)
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // The loading view shows while buffering and is hidden on ready or on error.
                Player.STATE_BUFFERING -> updateLoadingState(true)
                Player.STATE_READY -> {
                    updateLoadingState(false)
                    // An unknown duration is negative and becomes 0 here.
                    binding.seekBar.max = player.duration.coerceAtLeast(0).toInt()
                    binding.seekBar.progress = player.currentPosition.toInt() // a position set while the max was still its default (100) was cut to it
                    binding.progressAll.text = TimeTool.formatPlayTimeShort(player.duration.coerceAtLeast(0))
                }
                // Launched because saveWatchHistory suspends and the listener cannot.
                Player.STATE_ENDED -> lifecycleScope.launch {
                    // The ended episode's save (its Trakt stop reads the episode's fields) ends before the next one switches in.
                    saveWatchHistory(true)
                    PlayerControlTask(this@PlayViewExo2, 9).run()
                }
                else -> Unit
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.playPause.setImageResource(if (isPlaying) R.drawable.icon_pause_btn else R.drawable.icon_play_btn)
            if (isPlaying) {
                // Danmaku resumes only when it is enabled and its view is prepared. Any stop of
                // playback pauses it.
                if (danmakuEnabled && binding.danmakuView.isPrepared) binding.danmakuView.resume()
            } else {
                binding.danmakuView.pause()
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Only an automatic move into the next list item counts, which is the preloaded emby
            // episode starting after the current one ends; seeks and list edits do not.
            if (mediaItem != null && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                lifecycleScope.launch { MediaItemTransitionTask(this@PlayViewExo2, mediaItem).run(this) }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            hasSubtitle = tracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
            // Waits for the first non-empty track list after each prepare, and applies the choice
            // once.
            if (!tracksApplied && !tracks.isEmpty) {
                tracksApplied = true
                // A media server's play url carries no track index: the audio picked in the detail
                // (its position among the item's audio streams, as among the audio groups here) and
                // its embedded subtitle or 无 (pickSubtitle) are applied; the others get the tracks chosen last time for this video.
                if (serverType == "emby" || serverType == "jellyfin" || serverType == "Plex" || serverType == "fnOs") {
                    if (audioIndex >= 0) PlayTools.getInstance().selectTrack(player, audioIndex, C.TRACK_TYPE_AUDIO)
                    PlayTools.getInstance().selectTrack(player, textTrackIndex, C.TRACK_TYPE_TEXT)
                } else {
                    // Keys are the address plus "-audio" or "-subtitle", the same keys
                    // saveTrackSelection writes with those types. An audio value of -1 and a
                    // subtitle value of -2 mean nothing was saved.
                    val audio = SpUtil.getInstance().getInt2(-1, "$videoUrl-audio", applicationContext)
                    val subtitle = SpUtil.getInstance().getInt2(-2, "$videoUrl-subtitle", applicationContext)
                    if (audio >= 0) PlayTools.getInstance().selectTrack(player, audio, C.TRACK_TYPE_AUDIO)
                    if (subtitle != -2) PlayTools.getInstance().selectTrack(player, subtitle, C.TRACK_TYPE_TEXT)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            updateLoadingState(false)
            // Hides the loading view first, then lets the dialog's action decide whether to finish
            // or move on.
            PlayTools.getInstance().showErrorDialog(
                this@PlayViewExo2, error.errorCodeName, error.message ?: "", FinishOrNextAction(this@PlayViewExo2, 1)
            )
        }
    }

    private fun initDanmaku() {
        // A comma-separated list of words that are filtered out of the danmaku.
        val words = SpUtil.getInstance().getStringOrDefault(applicationContext, getString(R.string.disable_words_danmu), "")
        val maxLines = HashMap<Int, Int>()
        // Each danmaku kind (scrolling, top, bottom) has its own line limit, 4 when unset.
        maxLines[BaseDanmaku.TYPE_SCROLL_RL] = SpUtil.getInstance().getInt2(4, getString(R.string.scroll_danmu_lines), applicationContext)
        maxLines[BaseDanmaku.TYPE_FIX_TOP] = SpUtil.getInstance().getInt2(4, getString(R.string.top_danmu_lines), applicationContext)
        maxLines[BaseDanmaku.TYPE_FIX_BOTTOM] = SpUtil.getInstance().getInt2(4, getString(R.string.bottom_danmu_lines), applicationContext)
        danmakuContext = DanmakuContext.create()
            .setScrollSpeedFactor(5 - SpUtil.getInstance().getVideoFloat(this, "danmu_speed", 1f))
            .setScaleTextSize(SpUtil.getInstance().getInt2(100, "danmaku_size", this) / 100f)
            .setDanmakuTransparency(SpUtil.getInstance().getVideoFloat(applicationContext, "danmaku_alpha", 1f))
            .setMaximumLines(maxLines)
            .registerFilter(DanmakuConfigInitFilter(if (words.isEmpty()) emptyList() else words.split(",")))
        binding.danmakuView.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                // The danmaku starts at the player's position and stays paused if the player is
                // not playing.
                binding.danmakuView.start(player.currentPosition)
                if (!player.isPlaying) binding.danmakuView.pause()
            }

            override fun updateTimer(timer: DanmakuTimer) {
                // The danmaku clock follows the player's position each frame, so seeks and pauses
                // keep both in step.
                timer.update(player.currentPosition)
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {}

            override fun drawingFinished() {}
        })
        // Prepared from no stream. parseDanmakuFile and parseDanmakuUri release the view and
        // prepare it again with content.
        binding.danmakuView.prepare(PlayTools.getInstance().createParser(null), danmakuContext)
        binding.playViewOtherControl.danStatus.setImageDrawable(if (danmakuEnabled) getDrawable(R.drawable.done) else null)
        // When danmaku is off, the view stays prepared but hidden.
        if (!danmakuEnabled) binding.danmakuView.hide()
    }

    private fun initControls() {
        val other = binding.playViewOtherControl
        // Every button shares one listener class, told apart by the number; 7 is also what DPAD_UP
        // and MENU trigger in onKeyDown.
        binding.getNext.setOnClickListener(PlayViewClickListener(this, 0))
        other.dan.setOnClickListener(PlayViewClickListener(this, 1))
        other.singleSongRepeat.setOnClickListener(PlayViewClickListener(this, 2))
        other.set.setOnClickListener(PlayViewClickListener(this, 3))
        binding.getLast.setOnClickListener(PlayViewClickListener(this, 4))
        other.ffmpeg.setOnClickListener(PlayViewClickListener(this, 5))
        other.videoScaleType.setOnClickListener(PlayViewClickListener(this, 6))
        other.selectEp.setOnClickListener(PlayViewClickListener(this, 7))
        other.timeClockBox.setOnClickListener(PlayViewClickListener(this, 8))
        other.speed.setOnClickListener(PlayViewClickListener(this, 9))
        other.subtitle.setOnClickListener(PlayViewClickListener(this, 10))
        binding.playPause.setOnClickListener(PlayViewClickListener(this, 11))
        other.audioTrack.setOnClickListener(PlayViewClickListener(this, 12))
        binding.jump.onFocusChangeListener = ExoFocusChangeListener(this, 0)
        other.dan.onFocusChangeListener = ExoFocusChangeListener(this, 1)
        other.singleSongRepeat.onFocusChangeListener = ExoFocusChangeListener(this, 2)
        other.ffmpeg.onFocusChangeListener = ExoFocusChangeListener(this, 3)
        other.timeClockBox.onFocusChangeListener = ExoFocusChangeListener(this, 4)
        other.set.onFocusChangeListener = ExoFocusChangeListener(this, 5)
        other.subtitle.onFocusChangeListener = ExoFocusChangeListener(this, 6)
        binding.seekBar.onFocusChangeListener = ExoFocusChangeListener(this, 7)
        binding.seekBar.setOnSeekBarChangeListener(PlayerSeekListener(this))
        other.episodeList.addOnViewFocusedListener(InitViewsFocusListener(this))
        // Touches on the video surface go to TouchConsumer rather than the PlayerView.
        binding.playerView.setOnTouchListener(TouchConsumer(0))
        // Posted to the view's queue, so it runs once the view is attached. The position defaults
        // to 0 and the size to 50 when unset.
        binding.customSubtitleView.post(
            SubtitleLayoutRunnable(
                binding.customSubtitleView,
                SpUtil.getInstance().getVideoFloat(this, "EXOSUBPOS", 0f),
                SpUtil.getInstance().getVideoFloat(this, "EXOSUBTitleSIZE", 50f)
            )
        )
    }

    /** Once a second: the seek bar and times, the skip-intro and next-episode button, and every ten seconds the progress reports. */
    private fun updateProgress() {
        // Nothing is updated before the player exists, or while it is idle (before prepare or
        // after stop).
        if (!this::player.isInitialized || player.playbackState == Player.STATE_IDLE) return
        val position = player.currentPosition
        val duration = player.duration.coerceAtLeast(0)
        binding.seekBar.progress = position.toInt()
        binding.seekBar.secondaryProgress = player.bufferedPosition.toInt()
        binding.progressNow.text = TimeTool.formatPlayTimeShort(position)
        binding.timeTextView.text = TimeTool.formatRemainingMillis(duration, position, this)
        val seconds = position / 1000
        // Per-series values saved under currentSeriesId take precedence over the intent's intro
        // marks, all in seconds.
        val introStartSet = SpUtil.getInstance().getInt2(introStart.toInt(), "introStart$currentSeriesId", applicationContext).toLong()
        val introEndSet = SpUtil.getInstance().getInt2(introEnd.toInt(), "introEnd$currentSeriesId", applicationContext).toLong()
        // Seconds before the end at which the next episode is offered: the series value, then the
        // global setting, then 0.
        val endSet = SpUtil.getInstance().getInt2(
            SpUtil.getInstance().getInt2(0, getString(R.string.video_end_time), applicationContext),
            "local_endTime$currentSeriesId", applicationContext
        ).toLong()
        // With a 1440 s episode and endSet 90, outroAt is 1350 s. When endSet is 0 or the length
        // is unknown, the intent's outroStart is used.
        val outroAt = if (endSet > 0 && duration > 0) duration / 1000 - endSet else outroStart
        // Shown while introStart ≤ seconds < introEnd; marks of 30 and 90 show it from 0:30
        // through 1:29.
        if (introEndSet > 0 && seconds in introStartSet until introEndSet && isControlsShown) {
            showJump(introJumpText, ClickActionListener(0, this, SeekAction(this, introEndSet, 0)))
        } else if (outroAt > 0 && seconds >= outroAt && isControlsShown && (mediaType == "Episode" || mediaType == "tv")) {
            showJump(getString(R.string.next_ep), ClickActionListener(0, this, FinishOrNextAction(this, 2)))
        }
        if (player.isPlaying && ++reportTick % 10 == 0) lifecycleScope.launch { reportProgress(false) }
    }

    /** The jump button's label from the layout (skip the intro); next_ep replaces it near the end. */
    private var introJumpText = ""

    private fun showJump(text: String, listener: View.OnClickListener) {
        // A visible button is left as it is, so its text, listener and hide timer do not restart
        // every second.
        if (binding.jump.visibility == View.VISIBLE) return
        binding.jump.text = text
        binding.jump.setOnClickListener(listener)
        binding.jump.visibility = View.VISIBLE
        // The button takes focus so the OK key presses it.
        binding.jump.requestFocus()
        isControlsShown = false
        danmakuHandler.removeCallbacks(hideJumpTask)
        // The button hides after 8 seconds unless it is pressed.
        danmakuHandler.postDelayed(hideJumpTask, 8000)
    }

    /** Sends the position to the server the item came from. */
    private suspend fun reportProgress(stop: Boolean) {
        val positionMs = player.currentPosition
        when (serverType) {
            "emby", "jellyfin" -> reportPlaybackProgress(
                this, itemId, mediaSourceId, positionMs * 10000, playSessionId, !player.isPlaying, stop
            )
            "Plex" -> if (stop) PlayViewExo2SaveHistoryPlex1(this).invokeSuspend() else runPlexProgressUpload()
            "fnOs" -> {
                // fnOs takes the position in whole seconds.
                playRecord?.ts = positionMs / 1000
                runProgressUpload()
            }
        }
    }

    /** Reports an emby/jellyfin playing session's position (Sessions/Playing/Progress) or its end (Sessions/Playing/Stopped). */
    suspend fun reportPlaybackProgress(
        activity: PlayViewExo2, id: String, sourceId: String, positionTicks: Long, sessionId: String?,
        isPause: Boolean, isStop: Boolean
    ) {
        val prefix = if (activity.serverType == "emby") "${activity.serverUrl}/emby" else activity.serverUrl
        val request = JSONObject()
            .put("ItemId", id)
            .put("MediaSourceId", sourceId)
            .put("PositionTicks", positionTicks)
            .put("PlaySessionId", sessionId ?: "")
            .put("IsPaused", isPause)
            .put("EventName", if (isPause) "pause" else "timeupdate")
        val url = prefix + if (isStop) "/Sessions/Playing/Stopped" else "/Sessions/Playing/Progress"
        // The network request runs on IO, while the body is built on the caller's thread.
        withContext(Dispatchers.IO) { PlayViewExo2SaveHistToryEJ3(url, request, activity).invokeSuspend() }
    }

    /** Plex timeline: the position in ms and the state (playing, paused, stopped) of the play queue. */
    suspend fun uploadPlexProgress(info: PlexBaseInfo, positionMs: Long, state: String) {
        try {
            // Failures are printed and swallowed, so a failed timeline report does not end
            // playback.
            plexTimeline(ApiServerPlex.getService(applicationContext, info.videoSource.path), info, itemId, positionMs, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun traktStart() {
        lifecycleScope.launch { ProgressTraktTask(this@PlayViewExo2, "start", 0f).run() }
    }

    /** Saves the place reached: the local history, the server's progress and the Trakt scrobble. */
    suspend fun saveWatchHistory(finish: Boolean = false) {
        // Returns when the player was never built, so there is no position to save.
        if (!this::player.isInitialized) return
        val duration = player.duration
        // 54 minutes of a 60-minute video is exactly 90 and does not count as finished, while 55
        // minutes (91.7) does.
        val percent = if (duration > 0) player.currentPosition * 100f / duration else 0f
        // Local history is written only for a local-library item, and is marked finished on end or
        // past 90 percent.
        if (currentItem != null) SaveHistoryLauncher(this, finish || percent > 90).run()
        // The server receives a stop report each time history is saved.
        reportProgress(true)
        ProgressTraktTask(this, "stop", percent).run()
    }

    /**
     * The default start is the intent's saved progress converted to milliseconds.
     */
    fun playVideo(url: String, subtitle: String, intent: Intent, position: Long = lastSavedSeconds * 1000) {
        videoUrl = url
        // Cleared so onTracksChanged applies the picked tracks again for this address.
        tracksApplied = false
        val item = MediaItem.Builder().setUri(url).setMediaId(itemId).build()
        // setMediaItem replaces the player's whole list, so a preloaded next episode is dropped
        // here.
        player.setMediaItem(item, position)
        player.prepare()
        player.playWhenReady = true
        // An extra subtitle address, when given, is attached to the newly set item.
        if (subtitle.isNotEmpty()) PlayerTraktManager.attachSubtitle(subtitle.toUri(), player, this)
    }

    /** Plays another url for the same item (another version), from the current position. */
    fun playRecord(url: String, subtitle: String) {
        // Keeps the current position, so the switch to another version continues where playback
        // was.
        playVideo(url, subtitle, intent, player.currentPosition)
    }

    fun seekToPosition(position: Long) {
        player.seekTo(position)
        // The danmaku seeks together with the player, so both stay on the same time.
        binding.danmakuView.seekTo(position)
    }

    fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    fun updateLoadingState(loading: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun delayedShowError(show: Boolean) {
        if (!show) return
        Toast.makeText(applicationContext, "获取播放地址失败", Toast.LENGTH_LONG).show()
        // The error stays up for two seconds before the delayed task runs.
        danmakuHandler.postDelayed(PlayerControlTask(this, 10), 2000)
    }

    fun stopPlayback() {
        if (!this::player.isInitialized) return
        // lifecycleScope starts on Main.immediate, so saveWatchHistory reads the length and
        // position before player.stop() below.
        lifecycleScope.launch { saveWatchHistory() }
        player.stop()
        binding.danmakuView.release()
        // The danmaku view is released and rebuilt from scratch, so no danmaku of the stopped
        // video remains.
        initDanmaku()
        hasStartedPlayback = false
        tracksApplied = false
    }

    /** Remembers the audio or subtitle track chosen for this address. */
    fun saveTrackSelection(index: Int, type: String) {
        // Key is the address plus the type, the same form onTracksChanged reads back.
        SpUtil.getInstance().putInt2(index, "$videoUrl-$type", applicationContext)
    }

    /** A subtitle by its address; one without a scheme is a file path, taken as it is written (the cache's names keep their %-escapes). */
    fun loadSubtitle(uri: Uri) {
        // File(uri.toString()) keeps the %-escapes as they are written, where Uri.path would
        // decode them.
        PlayerTraktManager.attachSubtitle(if (uri.scheme == null) Uri.fromFile(File(uri.toString())) else uri, player, this)
    }

    /** A subtitle downloaded from OpenSubtitles: .ass/.ssa files go to libass, the rest to the player. */
    fun addAssSubtitle(path: Any?) {
        val file = File(path.toString())
        val view = subtitleView
        // Only an existing .ass or .ssa file with the libass view present takes this path;
        // anything else goes to the player.
        if (view != null && file.exists() && file.extension.lowercase() in listOf("ass", "ssa")) {
            player.play()
            // The player's text tracks are disabled so its own subtitles do not draw under the
            // libass ones.
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
            view.loadFile(file)
        } else {
            PlayViewExo2Action(this, 3).invoke(path.toString())
        }
    }

    /** The emby/jellyfin item's versions (the media-info line opens them) and its external subtitles. */
    suspend fun loadEmbySubtitles(serverUrl: String, apiKey: String, itemId: String, userId: String) {
        // Nothing changes when the playback info cannot be fetched.
        val info = MediaServiceRequestTool.getPlayBackInfo(serverUrl, userId, itemId, apiKey, serverType) ?: return
        playSessionId = info.playSessionId
        // The chosen version falls back to the first when mediaSourceIndex is out of range.
        val source = info.mediaSources?.getOrNull(mediaSourceIndex) ?: info.mediaSources?.firstOrNull() ?: return
        // The intent's mediaSourceId is kept and filled from the version only when it is empty.
        if (mediaSourceId.isEmpty()) mediaSourceId = source.id
        PlayTools.getInstance().setMediaInfo(source, binding.pixel)
        binding.pixel.setOnClickListener(MediaSourceClickListener(info, this, serverUrl, itemId, apiKey))
        // Only external subtitle streams become SubtitleBean rows, in stream order, so
        // pickSubtitle can count them.
        source.mediaStreams?.filter { it.type == "Subtitle" && it.IsExternal == true }?.forEach {
            val url = PlayTools.getInstance().getSubtitleUrl(it.index, serverUrl, itemId, apiKey, source.id, it.codec ?: "srt", serverType)
            subtitleList.add(SubtitleBean(it.displayTitle ?: "", url, false, apiKey, itemId, it.codec ?: "", it.index))
        }
        // One flag per subtitle stream, embedded or external, in the item's order, which is the
        // order subtitleIndex counts in.
        pickSubtitle(source.mediaStreams?.filter { it.type == "Subtitle" }?.map { it.IsExternal == true }.orEmpty())
    }

    /** The Plex media's external subtitle streams. */
    fun getPlexSubtitleContent() {
        // Nothing is listed without the source row, which supplies the server path and token.
        val source = videoSources.firstOrNull { it.id == videoSourceId } ?: return
        // Stream type 3 is a subtitle, and one with a key is a downloadable file.
        plexDetailMedia?.part?.firstOrNull()?.stream?.filter { it.streamType == 3 && it.key != null }?.forEach {
            val url = "${source.path}${it.key}?X-Plex-Token=${PlexServiceTools.getServerToken(source.token)}"
            subtitleList.add(SubtitleBean(it.displayTitle ?: it.language ?: "", url, false, source.token, itemId, it.codec))
        }
        // As with emby, every subtitle stream gives one flag, true where it has a key.
        pickSubtitle(plexDetailMedia?.part?.firstOrNull()?.stream?.filter { it.streamType == 3 }?.map { it.key != null }.orEmpty())
    }

    /**
     * The subtitle picked in the detail, by its position among the item's subtitle streams ([external] tells which are
     * files beside the video, listed in subtitleList in their order): an external one is loaded as the subtitle menu
     * loads it; an embedded one, or 无 (-1), is selected in the file's text tracks, now or when they come.
     */
    private fun pickSubtitle(external: List<Boolean>) {
        // With streams [embedded, external, embedded, external] and subtitleIndex 3, picked is
        // true and one external stream comes before it, so subtitleList[1] loads. With
        // subtitleIndex 2, one embedded stream comes before it, so textTrackIndex is 1.
        val picked = external.getOrNull(subtitleIndex)
        // -1 becomes 0 here, so nothing is taken. An index past the end gives a null pick and
        // leaves the tracks alone unless it is -1.
        val before = external.take(subtitleIndex.coerceAtLeast(0))
        subtitleStreams = external
        if (picked == true) SubtitleAdapterExo(subtitleList, this, currentItem).selectSubtitle(subtitleList[before.count { it }], videoSourceId, serverType, this)
        // 无 is the -1 the detail passes; a screen opened without it (as next opens one) leaves the tracks as they come. The move
        // into the next episode runs this again with the pick as it stands (the detail's, or a pick in the player's menus as its place).
        textTrackIndex = when {
            picked == false -> before.count { !it }
            subtitleIndex == -1 && intent.hasExtra("subtitleIndex") -> -1
            else -> -2
        }
        // Applied at once, and again by onTracksChanged once the file's tracks are known.
        PlayTools.getInstance().selectTrack(player, textTrackIndex, C.TRACK_TYPE_TEXT)
    }

    fun parseDanmakuFile(file: File) {
        // The old danmaku is released and the context rebuilt before the file's stream is parsed.
        binding.danmakuView.release()
        initDanmaku()
        binding.danmakuView.prepare(PlayTools.getInstance().createParser(file.inputStream()), danmakuContext)
    }

    fun parseDanmakuUri(uri: Uri) {
        // When the stream cannot be opened, the current danmaku stays as it is.
        val stream = contentResolver.openInputStream(uri) ?: return
        binding.danmakuView.release()
        initDanmaku()
        binding.danmakuView.prepare(PlayTools.getInstance().createParser(stream), danmakuContext)
    }

    fun bindDanmuLongClick(index: Int, name: String, type: String) {
        // The long press looks up danmaku by this name, episode number and type.
        binding.playViewOtherControl.dan.setOnLongClickListener(PlayLongClickListener(this, name, index, type, 0))
    }

    /** Loads the first same-folder subtitle and danmaku file that belong to what is playing. */
    fun autoDownloadMedia() {
        // Runs on the UI thread, so it can be called from any thread.
        runOnUiThread {
            val item = currentItem
            if (item is TvData) {
                // A subtitle matches when its name gives the same season and episode numbers as
                // the row's source file name.
                subtitleList.firstOrNull { sameEpisode(it.name, item) }?.let {
                    lifecycleScope.launch { playTvWithSubtitle(item, it) }
                }
                danmakuFiles.firstOrNull { sameEpisode(it.name, item) }?.let { downloadTvSubtitle(item, it) }
            } else if (item is MovieData) {
                // A movie takes any subtitle found beside it, with no name check.
                if (subtitleList.isNotEmpty()) lifecycleScope.launch { playMovieWithSubtitleList(item) }
                if (danmakuFiles.isNotEmpty()) downloadMovieSubtitle(item)
            }
        }
    }

    private fun sameEpisode(name: String, item: TvData) =
        NameTools.getSeasonNumber(name) == NameTools.getSeasonNumber(item.sourceFiles) &&
            NameTools.getEpisodeNumber(name) == NameTools.getEpisodeNumber(item.sourceFiles)

    /**
     * "next" moves forward and anything else moves back. A target outside the list does nothing
     * and keeps episodeIndex; with no episode adapter the screen finishes.
     */
    fun switchEpisode(type: String) {
        val next = if (type == "next") episodeIndex + 1 else episodeIndex - 1
        when {
            embyEpisodeAdapter != null -> embyEpisodeAdapter!!.currentList.getOrNull(next)?.let {
                episodeIndex = next
                playNewVideo(it)
            }
            localEpisodeAdapter != null -> localEpisodes.getOrNull(next)?.let {
                episodeIndex = next
                lifecycleScope.launch { nextEpisode(it) }
            }
            episodeAdapter != null -> episodeAdapter!!.currentList.getOrNull(next)?.let {
                episodeIndex = next
                nextEpisode(it)
            }
            plexEpisodeAdapter != null -> plexEpisodeAdapter!!.currentList.getOrNull(next)?.let {
                episodeIndex = next
                nextEpisode(it)
            }
            else -> finish()
        }
    }

    fun playNewVideo(item: EmbyTvEpBeanItem) {
        lifecycleScope.launch {
            // Passes the episode's saved emby position in ticks (0 when it has none), and this
            // screen finishes after the routine returns.
            mediaNewVideoRoutine(this, item.id, item, item, item.userData?.playbackPositionTicks ?: 0L, "EXO")
            finish()
        }
    }

    fun nextEpisode(id: String) {
        // An id that is not in the emby list does nothing.
        embyEpisodeAdapter?.currentList?.firstOrNull { it.id == id }?.let { playNewVideo(it) }
    }

    suspend fun nextEpisode(tvData: TvData) {
        playNextEpisodeJob(tvData)
    }

    fun nextEpisode(episode: FnEpisodeData) {
        lifecycleScope.launch { playFnEpisode(episode) }
    }

    fun nextEpisode(episode: PlexBeanChildMetadata) {
        lifecycleScope.launch { playPlexEpisode(episode) }
    }

    /** The preloaded next emby episode became the current item: the screen follows it. */
    fun playNextEpisode(item: EmbyTvEpBeanItem, scope: CoroutineScope) {
        // The ended episode's ids and length (the player's previous item), taken before they switch to the next one.
        val (id, sourceId) = itemId to mediaSourceId
        // The ended item's length, read from the previous window and converted from milliseconds
        // to ticks.
        val ticks = player.currentTimeline.getWindow(player.previousMediaItemIndex, Timeline.Window()).durationMs * 10000
        // The stop report goes out with the ids captured above, so it names the ended episode
        // rather than the new one.
        scope.launch { reportPlaybackProgress(this@PlayViewExo2, id, sourceId, ticks, playSessionId, false, true) }
        itemId = item.id
        videoName = "${item.indexNumber}.${item.name}"
        episodeNumber = item.indexNumber
        // The next episode's version at mediaSourceIndex, keeping the old id when it is missing.
        mediaSourceId = item.mediaSources?.getOrNull(mediaSourceIndex)?.id ?: mediaSourceId
        // The address follows the item the player is on now, so track memory and later reports use
        // the new episode.
        videoUrl = player.currentMediaItem?.localConfiguration?.uri?.toString() ?: videoUrl
        binding.videoName.text = videoName
        // Redrawn so the list reflects the new current episode.
        embyEpisodeAdapter?.notifyDataSetChanged()
        embyEpisodes?.let { EpisodeDanmakuLoader(scope, it, this).load() }
        // The next episode's versions, media info and external subtitles, in place of the ended one's.
        subtitleList.clear()
        scope.launch { fetchEmbySubtitles() }
        // The player goes on into the next item without passing STATE_READY again: its length is taken as there,
        // before the next episode's preload check (a share of the seek bar's max) starts again.
        if (player.playbackState == Player.STATE_READY) playerListener.onPlaybackStateChanged(Player.STATE_READY)
        // Cleared so the new episode counts as not yet started.
        hasStartedPlayback = false
    }

    /** Near the end of an emby episode: the next one is put after it in the player's list. */
    suspend fun getNextPlayUrlForEJ() {
        // Each step returns silently when something is missing: no next episode, no playback info,
        // no sources or no play url.
        val next = embyEpisodeAdapter?.currentList?.getOrNull(episodeIndex + 1) ?: return
        val info = MediaServiceRequestTool.getPlayBackInfo(serverUrl, userId, next.id, token, serverType) ?: return
        val sources = info.mediaSources ?: return
        val source = sources.getOrNull(mediaSourceIndex) ?: sources.firstOrNull() ?: return
        val url = MediaServiceRequestTool.buildPlayUrl(
            applicationContext, videoSourceId, source, serverUrl, serverType, next.id, info.playSessionId, token
        ) ?: return
        // Appended after the current item, so the player goes straight into it without a new
        // prepare, and onMediaItemTransition then fires with the auto reason.
        player.addMediaItem(MediaItem.Builder().setUri(url).setMediaId(next.id).build())
        preloadedEpisodeId = next.id
    }

    /** Plays a local-library item: its source gives the address, and the player opens for it. */
    suspend fun localVideo(tvData: TvData, videoSource: VideoSource) {
        // tvControlPlay opens the player for this row, and this screen finishes after it returns.
        PlayTools.getInstance().tvControlPlay(loadingDialog, videoSource, tvData, this)
        finish()
    }

    fun startTvPlayActivity(name: String, id: Int, url: String, sourceType: String, credential: String) {
        // A new screen for a local tv row, carrying the extras onInitData reads: "type" "tv" and
        // "id" make loadLocal look the row up in the TV table.
        val intent = Intent(this, PlayViewExo2::class.java)
        intent.putExtra("type", "tv")
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putExtra("msg", url)
        intent.putExtra("sourceType", sourceType)
        intent.putExtra("credential", credential)
        startActivity(intent)
        finish()
    }

    fun setSleepTimer(minutes: Int) {
        controlHandler.removeCallbacks(sleepTask)
        // 0 or less only cancels the timer, and 30 minutes waits 1,800,000 ms; the L keeps the
        // product a Long.
        if (minutes > 0) controlHandler.postDelayed(sleepTask, minutes * 60_000L)
        binding.playViewOtherControl.timeClockStatus.setImageDrawable(if (minutes > 0) getDrawable(R.drawable.done) else null)
    }

    private fun showControls() {
        controlsVisible = true
        binding.nameBox.visibility = View.VISIBLE
        binding.timeTextView.visibility = View.VISIBLE
        binding.bottomControl.visibility = View.VISIBLE
        binding.seekBar.requestFocus()
        controlHandler.removeCallbacks(hideControlsTask)
        // Every showing restarts the 5-second hide timer.
        controlHandler.postDelayed(hideControlsTask, 5000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val panelOpen = binding.playViewOtherControl.content.visibility == View.VISIBLE ||
            binding.playViewForSet.setBox.visibility == View.VISIBLE
        // Back first closes an open panel and is consumed, so a second Back is needed to leave the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && panelOpen) {
            binding.playViewOtherControl.content.visibility = View.GONE
            binding.playViewForSet.setBox.visibility = View.GONE
            return true
        }
        // These shortcuts act only with no panel, no visible controls and no jump button, so the
        // keys otherwise reach the focused view.
        if (!panelOpen && !controlsVisible && binding.jump.visibility != View.VISIBLE) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    if (player.isPlaying) player.pause() else player.play()
                    showControls()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val step = if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -10_000 else 10_000
                    // Steps of 10 seconds, kept between 0 and the length: at 5 s, LEFT goes to 0.
                    seekToPosition((player.currentPosition + step).coerceIn(0, player.duration.coerceAtLeast(0)))
                    showControls()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_MENU -> {
                    // Has the same effect as clicking the episode-select button.
                    PlayViewClickListener(this, 7).onClick(binding.playViewOtherControl.content)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    showControls()
                    return true
                }
            }
        }
        // Any other key while the controls are visible keeps them up another 5 seconds.
        if (controlsVisible) {
            controlHandler.removeCallbacks(hideControlsTask)
            controlHandler.postDelayed(hideControlsTask, 5000)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (this::player.isInitialized) player.pause()
        // The player is paused before PauseSaveTask runs, so the position it saves stays still.
        lifecycleScope.launch { PauseSaveTask(this@PlayViewExo2).run() }
    }

    override fun onDestroy() {
        // Every posted task is removed so none of them touches the player or views after release.
        controlHandler.removeCallbacksAndMessages(null)
        danmakuHandler.removeCallbacksAndMessages(null)
        binding.danmakuView.release()
        if (serverType == "fnOs" && videoUrl.isNotEmpty()) {
            val path = URL(videoUrl).path
            // Its own IO scope, since lifecycleScope is cancelled on destroy and the fnOs stop
            // must still reach the server.
            CoroutineScope(Dispatchers.IO).launch { FnServerTools.getInstance().stopPlay(serverUrl, token, path) }
        }
        // Released last, after the handlers that could still call it have been removed.
        if (this::player.isInitialized) player.release()
        super.onDestroy()
    }

    companion object {
        const val NO_VALUE = -1

        /** Lists an Aliyun drive folder page (marker "" for the first) for subtitle and danmaku files; path is the drive id, name the access token. */
        @JvmStatic
        fun getSubtitleContentChild(playView: PlayViewExo2, path: String, parentFileId: String?, marker: String, name: String) {
            // A null parent id ends the call without a request. Each page asks for 100 entries,
            // starting from marker.
            OkHttpUtil.getInstance().postJson(
                Api.aliYunFileList, playView.gson.toJson(AliYunRequestBean(path, parentFileId ?: return, 100, marker)), name,
                SubtitleChildCallback(playView, name, path, parentFileId)
            )
        }
    }
}
