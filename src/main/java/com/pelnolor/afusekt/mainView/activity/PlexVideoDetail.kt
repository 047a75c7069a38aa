/*
 * Shows one Plex item's detail page and starts its actions: play, version and track choice,
 * favorite and watched marks. onInitData reads the item and source from the intent and starts
 * loadDetailCoroutine. Cached metadata can be shown first through loadFromLocal. showMetadata
 * binds a movie's versions and play button directly. For a show, setSeasonInfo loads the seasons,
 * then setEpisodeInfo, then setEpViewData, which loads the picked episode in loadJob. The
 * selected*Index fields hold the current picks between these calls, and network failures are
 * printed and leave the screen as it was.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailBean
import com.pelnolor.afusekt.bean.plex.PlexDetailGenre
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.bean.plex.PlexDetailMediaContainer
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailRole
import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.bean.plex.PlexMetadataDiff
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.ActorAdapterPlex
import com.pelnolor.afusekt.recyclerviewAdapter.PlexEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.PlexSeasonListAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoDetailCategoryNewUIAdapterPlex
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.service.plex.ApiOfficialPlex
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Plex 详情页：电影或剧集（季、集）、版本与音轨字幕、相似推荐、收藏（plex.tv 片单）和已看标记。
 * Opened with the extras "ratingKey" (the item on the server) and "videoSourceId".
 */
class PlexVideoDetail : BaseActivity<ActivityVideoDetailViewBinding>(PlexVideoDetailBindingInflater) {
    /**
     * Position in the current media (version) list; showMediaInfo sets it from the saved pick or
     * the preferred version, falling back to 0.
     */
    var selectedVideoIndex = 0
    /**
     * Position among the streamType 3 streams only, not among all streams; -1 is the saved "none"
     * pick.
     */
    var selectedSubtitleIndex = 0
    /**
     * Position among the streamType 2 streams; by default, the first one flagged selected.
     */
    var selectedAudioIndex = 0
    /**
     * Position of the shown episode in episodeAdapter's list; markWatched reads it to choose which
     * item to mark.
     */
    var selectedEpisodeIndex = 0
    /**
     * Metadata on screen, from the cache or the network; showSimilar and setSeasonInfo write their
     * lists into it, and markWatched falls back to its ratingKey.
     */
    var detailMetadata: PlexDetailMetadata? = null
    /**
     * Every use goes through ?., so while this is null, season submits and listener wiring are
     * skipped.
     */
    var seasonAdapter: PlexSeasonListAdapter? = null
    var episodeAdapter: PlexEpisodeAdapter? = null
    /**
     * The current episode-detail load; setEpViewData cancels the previous one, so after quick
     * successive picks only the last load finishes.
     */
    var loadJob: Job? = null
    var videoSourceId = ""
    private var ratingKey = ""

    override fun onInitData() {
        // Every focusable control gets the same focus style (DetailFocusListener mode 1); the
        // overview uses a separate style.
        for (view in listOf(binding.playBtn, binding.more, binding.collection, binding.rePlay, binding.seasonBox,
            binding.videoVersionBox, binding.subtitleVersionBox, binding.audioVersionBox, binding.epStyleTrans)) {
            view.onFocusChangeListener = DetailFocusListener(1, view, this)
        }
        binding.overview.onFocusChangeListener = FocusStyleListener(this, 5)
        // The multi-line box and the recommendations stay hidden until content arrives;
        // showSimilar can show the recommendations again.
        binding.multipleLine.setGone()
        binding.recommendList.setGone()
        binding.recommendText.setGone()
        binding.playBtn.requestFocus()
        // A missing extra becomes an empty string rather than null, so the later string keys never
        // contain "null" from here.
        videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        ratingKey = intent.getStringExtra("ratingKey") ?: ""
        lifecycleScope.launch { loadDetailCoroutine(videoSourceId, ratingKey) }
    }

    /** 读取本地缓存的详情，先行显示。 */
    suspend fun loadFromLocal(videoSource: VideoSource, parentKey: String) {
        // Looks up the cache entry "<source id>_<parentKey>", for example source 3 and key "123"
        // give "3_123". With nothing cached, it returns without touching the screen.
        val cached = PlexServiceTools.readLocalCache(applicationContext, "PlexSaveLocalDetailData",
            "${videoSource.id}_$parentKey", PlexDetailMetadata::class.java) ?: return
        // Assigned before showMetadata, so the seasonInfo and similar writes that follow go into
        // this cached object.
        detailMetadata = cached
        showMetadata(cached, videoSource, parentKey)
        cached.seasonInfo?.let { seasonAdapter?.submitList(it) }
        cached.similar?.let { showSimilar(videoSource, it) }
    }

    /** 显示条目信息；电影在此绑定版本与播放，剧集由 setSeasonInfo 接着加载季与集。 */
    fun showMetadata(metadata: PlexDetailMetadata, videoSource: VideoSource, parentKey: String) {
        binding.videoName.text = metadata.title
        binding.videoYear.text = metadata.year.toString()
        binding.overview.text = metadata.summary
        // duration is in milliseconds and integer division drops the rest: 5400000 and 5459999
        // both show "90min".
        binding.runtime.text = "${metadata.duration / 60000}min"
        binding.certification.text = metadata.contentRating ?: ""
        // One decimal place, so 7.26 shows as "7.3"; a null rating leaves the field empty.
        binding.voteAverage.text = metadata.rating?.let { "%.1f".format(it) } ?: ""
        val token = PlexServiceTools.getServerToken(videoSource.token)
        // An image tagged "background" wins; otherwise the metadata's art path is used.
        val backdrop = metadata.image.firstOrNull { it.type == "background" }?.url ?: metadata.art
        Glide.with(this).load(PlexServiceTools.buildPhotoTranscodeUrl(videoSource.path, backdrop, token)).into(binding.backdropPath)
        // The logo is only preloaded, and PlexVideoDetailLogoListener receives the loaded image.
        metadata.image.firstOrNull { it.type == "clearLogo" }?.let {
            Glide.with(this).load(PlexServiceTools.buildPhotoTranscodeUrl(videoSource.path, it.url, token))
                .listener(PlexVideoDetailLogoListener(this)).preload()
        }
        // When the server gives genres, the roles come from the same metadata; without genres,
        // both are left to loadBaseInfo.
        if (metadata.genre != null) {
            showCategories(metadata.genre)
            metadata.role?.let { showActors(it) }
        } else {
            lifecycleScope.launch { loadBaseInfo(metadata, videoSource) }
        }
        binding.more.setOnClickListener { showWatchedMenu(videoSource) }
        // A show only reveals its season and episode areas here. A movie binds its versions and
        // play button at once. rePlay appears only when viewOffset is above 0, and null counts as
        // 0.
        if (metadata.type == "show") {
            binding.episodeListBox.setVisibility(View.VISIBLE)
            binding.seasonPosterList.setVisibility(View.VISIBLE)
        } else {
            binding.episodeListBox.setGone()
            binding.seasonPosterList.setGone()
            showMediaInfo(metadata.media, videoSource, metadata.ratingKey)
            bindPlayButton(metadata, videoSource, null)
            binding.rePlay.setVisibility(if ((metadata.viewOffset ?: 0L) > 0L) View.VISIBLE else View.GONE)
        }
    }

    /** plex.tv 上的同一条目（按 guid），补全服务器没有给出的类型与演员。 */
    suspend fun loadDetailFromOfficial(metadata: PlexDetailMetadata, videoSource: VideoSource): PlexDetailBean? {
        return try {
            ApiOfficialPlex.getService(applicationContext).getMetadataById(metadata.guid.substringAfterLast("/"),
                PlexServiceTools.getClientToken(videoSource.token), videoSource.otpCode, Language.currentLanguage()).body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun showCategories(genres: List<PlexDetailGenre>) {
        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryList.adapter = VideoDetailCategoryNewUIAdapterPlex(genres)
    }

    fun showActors(roles: List<PlexDetailRole>) {
        // The actor heading hides for an empty list, but the adapter is still set.
        binding.actorText.setVisibility(if (roles.isEmpty()) View.GONE else View.VISIBLE)
        binding.actorList.adapter = ActorAdapterPlex().apply { items = roles }
    }

    fun showSimilar(videoSource: VideoSource, list: List<PlexMetadata>) {
        // Stored back on detailMetadata so the shown object keeps the list; this does nothing
        // while detailMetadata is null.
        detailMetadata?.similar = list
        binding.recommendText.setVisibility(if (list.isEmpty()) View.GONE else View.VISIBLE)
        binding.recommendList.setVisibility(if (list.isEmpty()) View.GONE else View.VISIBLE)
        // The heading and the list are hidden together when there is nothing similar.
        binding.recommendList.adapter = VideoListAdapterDiff<PlexMetadata>(SystemTool.createGenericDiffCallback(PlexMetadataDiff()), "Plex").apply {
            this.videoSource = videoSource
            submitList(list)
        }
    }

    /** 剧集的季；defaultIndex 为默认集号。 */
    suspend fun setSeasonInfo(videoSource: VideoSource, parentKey: String, defaultIndex: Int) {
        try {
            val response = ApiServerPlex.getService(applicationContext, videoSource.path).getChildren(parentKey,
                videoSource.otpCode, PlexServiceTools.getServerToken(videoSource.token), Language.currentLanguage())
            // A missing body or container returns with the season list unchanged.
            val seasons = response.body()?.mediaContainer?.metadata ?: return
            detailMetadata?.seasonInfo = seasons
            seasonAdapter?.seasonListener = PlexVideoDetailSeasonItemClickListener(seasons, this, videoSource)
            seasonAdapter?.submitList(seasons)
            // Uses the season whose index matches the adapter's selectedIndex, else the first
            // season; an empty list returns before any episode load.
            val season = seasons.firstOrNull { it.index == seasonAdapter?.selectedIndex } ?: seasons.firstOrNull() ?: return
            setEpisodeInfo(videoSource, season.ratingKey, defaultIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 一季的集；defaultIndex 为默认选中的集号。 */
    suspend fun setEpisodeInfo(videoSource: VideoSource, seasonKey: String, defaultIndex: Int) {
        // A failed request or a null body returns before any view changes.
        val season = try {
            ApiServerPlex.getService(applicationContext, videoSource.path).getChildren(seasonKey,
                videoSource.otpCode, PlexServiceTools.getServerToken(videoSource.token), Language.currentLanguage()).body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        val episodes = season.mediaContainer.metadata
        binding.seasonText.text = season.mediaContainer.title2
        // Finds the episode whose index equals defaultIndex. For example, defaultIndex 3 with
        // episodes numbered 1 to 10 gives position 2. No match gives -1, which is raised to 0, the
        // first episode.
        selectedEpisodeIndex = episodes.indexOfFirst { it.index == defaultIndex }.coerceAtLeast(0)
        episodeAdapter?.listener = ActivityMenuItemHandler(0, this, videoSource)
        episodeAdapter?.selectedPosition = selectedEpisodeIndex
        // The scroll runnable (mode 3) is posted only after the adapter has committed the new
        // list, so it sees the new positions.
        episodeAdapter?.submitList(episodes) { binding.episodeList.post(DetailPostRunnable(this, 3)) }
        binding.epStyleTrans.setOnClickListener(ActionClickListener(this, season, videoSource, 11))
        // An empty season leaves the episode details as they were.
        episodes.getOrNull(selectedEpisodeIndex)?.let { setEpViewData(it, videoSource) }
    }

    /** 选中一集：显示它的信息，并在稍后加载它的版本与播放按钮。 */
    fun setEpViewData(item: PlexBeanChildMetadata, videoSource: VideoSource) {
        // For example, season 1, episode 3 "Pilot" shows "S1E3 Pilot".
        binding.seasonTitle.text = "S${item.parentIndex}E${item.index} ${item.title}"
        binding.seasonTitle.setVisibility(View.VISIBLE)
        item.summary?.let { binding.overview.text = it }
        // Cancelling first keeps a slower, older load from overwriting the details of the episode
        // picked later.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch { getTvEpisodeFunc(item, videoSource) }
    }

    /** 从全部剧集弹窗里选中一集。 */
    fun bindEpisode(item: PlexBeanChildMetadata, videoSource: VideoSource) {
        // The caller sets selectedEpisodeIndex before this; the whole list is redrawn so the
        // highlight moves.
        episodeAdapter?.selectedPosition = selectedEpisodeIndex
        episodeAdapter?.notifyDataSetChanged()
        binding.episodeList.post(DetailPostRunnable(this, 0))
        setEpViewData(item, videoSource)
    }

    /** 一集的详情（含版本、音轨、字幕与片头标记）。 */
    suspend fun getTvEpisodeResponse(item: PlexBeanChildMetadata, videoSource: VideoSource, showDialog: Boolean): PlexDetailMediaContainer? {
        // The dialog is dismissed in finally, so it closes on success, on failure and on
        // cancellation.
        if (showDialog) loadingDialog.show()
        try {
            return ApiServerPlex.getService(applicationContext, videoSource.path).getMetadata(item.ratingKey,
                videoSource.otpCode, PlexServiceTools.getServerToken(videoSource.token), Language.currentLanguage()).body()?.mediaContainer
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            if (showDialog) loadingDialog.dismiss()
        }
    }

    /** 版本：上次选过的，否则按偏好挑选；并显示所选版本的文件、音轨与字幕。 */
    fun showMediaInfo(media: List<PlexDetailMedia>, videoSource: VideoSource, key: String) {
        // An empty media list leaves the previous version views in place.
        if (media.isEmpty()) return
        // The saved value under "<source id>-<key>-videoIndex" wins, with the preferred version
        // from selectVideoVersion as its default; a saved position outside the list falls back to
        // 0.
        selectedVideoIndex = SpUtil.getInstance().getInt2(PlexServiceTools.selectVideoVersion(applicationContext, media),
            "${videoSource.id}-$key-videoIndex", applicationContext).takeIf { it in media.indices } ?: 0
        // The version picker is offered only when there is more than one version.
        binding.videoVersionBox.setVisibility(if (media.size > 1) View.VISIBLE else View.GONE)
        binding.videoVersionBox.setOnClickListener(ActorLoginClickListener(this, media, videoSource, key, 2))
        // Only the first part of the chosen version is shown; a version with no parts stops before
        // the file details.
        val part = media[selectedVideoIndex].part.firstOrNull() ?: return
        // Uses the title of the first video stream (streamType 1), else the version's resolution.
        binding.selectVersion.text = part.stream?.firstOrNull { it.streamType == 1 }?.displayTitle ?: media[selectedVideoIndex].videoResolution
        binding.pixel.text = binding.selectVersion.text
        binding.bytesToGigabytes.text = SystemTool.formatFileSize(part.size)
        binding.fileName.text = part.file
        part.stream?.let {
            showTrackSelectors(it, videoSource, key)
            showStreamNfo(it)
        }
    }

    /** 字幕（streamType 3）与音轨（streamType 2）的选择入口。 */
    fun showTrackSelectors(streams: List<PlexDetailStream>, videoSource: VideoSource, key: String) {
        // Saved picks are positions in these filtered lists, so they only stay valid while the
        // server lists the streams in the same order.
        val subtitles = ArrayList(streams.filter { it.streamType == 3 })
        val audios = ArrayList(streams.filter { it.streamType == 2 })
        // With nothing saved, the subtitle defaults to position 0, the first subtitle.
        selectedSubtitleIndex = SpUtil.getInstance().getInt2(0, "${videoSource.id}-$key-subtitle", applicationContext)
        selectedAudioIndex = SpUtil.getInstance().getInt2(audios.indexOfFirst { it.selected }.coerceAtLeast(0),
            "${videoSource.id}-$key-audio", applicationContext)
        // -1 is the saved 'none' pick, named as the pick itself names it.
        binding.selectSubtitle.text = if (selectedSubtitleIndex == -1) getString(R.string.none) else subtitles.getOrNull(selectedSubtitleIndex)?.displayTitle ?: ""
        binding.selectAudio.text = audios.getOrNull(selectedAudioIndex)?.displayTitle ?: ""
        // The subtitle box shows whenever there is any subtitle; the audio box only when there is
        // more than one track.
        binding.subtitleVersionBox.setVisibility(if (subtitles.isEmpty()) View.GONE else View.VISIBLE)
        binding.audioVersionBox.setVisibility(if (audios.size > 1) View.VISIBLE else View.GONE)
        // Mode 0 opens the subtitle choice and mode 1 the audio choice, each with its own filtered
        // list.
        binding.subtitleVersionBox.setOnClickListener(PlexVideoTrackClickListener(this, subtitles, videoSource, key, 0))
        binding.audioVersionBox.setOnClickListener(PlexVideoTrackClickListener(this, audios, videoSource, key, 1))
    }

    /** 字幕或音轨的选择弹窗；type 为 "subtitle" 或 "audio"。 */
    fun showStreamSheet(list: ArrayList<*>, type: String, videoSource: VideoSource, key: String) {
        // Inflated without a parent; EpisodeSelectAction fills the sheet's rows once its view is
        // created.
        val view = LayoutInflater.from(this).inflate(R.layout.media_stream_sheet_layout, null)
        val sheet = CustomBottomSheetDialogFragment(view, 3)
        sheet.setOnViewCreatedListener(EpisodeSelectAction(type, this, list, sheet, videoSource, key))
        sheet.show(supportFragmentManager, "CustomBottomSheetDialogFragment")
    }

    /** 媒体流信息卡片。 */
    fun showStreamNfo(streams: List<PlexDetailStream>) {
        val cards = streams.map { stream ->
            val title = when (stream.streamType) {
                1 -> R.string.video
                2 -> R.string.audio
                else -> R.string.subtitle_text
            }
            // The codec is uppercased; a missing language or bitrate shows "--", and a bitrate of
            // 384 shows "384 Kbps".
            VideoNfoCard(getString(title), listOf(
                KeyValue(getString(R.string.nfo_title), stream.displayTitle ?: ""),
                KeyValue(getString(R.string.codec), stream.codec.uppercase()),
                KeyValue(getString(R.string.nfo_language), stream.language ?: "--"),
                KeyValue(getString(R.string.nfo_bitrate), stream.bitrate?.let { "$it Kbps" } ?: "--"),
            ))
        }
        binding.videoNfoList.setVisibility(if (cards.isEmpty()) View.GONE else View.VISIBLE)
        // The media-info heading follows the card list's visibility, so both hide together when
        // there are no streams.
        binding.mediaInfo.setVisibility(binding.videoNfoList.visibility)
        binding.videoNfoList.adapter = VideoNfoAdapter(cards)
    }

    /** 播放按钮：单击播放（剧集播放 item），长按选择播放器，rePlay 从头播放。 */
    fun bindPlayButton(metadata: PlexDetailMetadata, videoSource: VideoSource, item: PlexBeanChildMetadata?) {
        // A movie (item null) plays through ActionClickListener mode 9; an episode plays through
        // ActorLoginClickListener mode 3.
        binding.playBtn.setOnClickListener(
            if (item == null) ActionClickListener(this, metadata, videoSource, 9)
            else ActorLoginClickListener(this, metadata, videoSource, item, 3)
        )
        binding.playBtn.setOnLongClickListener(PlexVideoLongClickListener(this, metadata, videoSource, item))
        // rePlay passes a null partId (the default player) and isBack true, so playback starts
        // from the beginning.
        binding.rePlay.setOnClickListener { goPlay(metadata, videoSource, null, item, true) }
        // Posted so that runnable mode 1 runs after the button has been laid out.
        binding.playBtn.post(DetailPostRunnable(this, 1))
    }

    /**
     * partId is the player to use ("MPV", "VLC", "EXO"); null or empty plays with the one set in the
     * settings. isBack starts from the beginning instead of the saved position.
     */
    fun goPlay(metadata: PlexDetailMetadata?, videoSource: VideoSource, partId: String?, child: PlexBeanChildMetadata? = null, isBack: Boolean = false) {
        // Hands off to the suspend goPlay overload in the lifecycle scope; a null partId becomes
        // "", meaning the player from settings.
        lifecycleScope.launch { goPlay(metadata, child, videoSource, isBack, partId ?: "") }
    }

    /** 收藏按钮的结果：add 为 true 时加入 plex.tv 片单，否则移出。 */
    fun changeFavorite(itemId: String, videoSource: VideoSource, token: String, add: Boolean) {
        lifecycleScope.launch {
            try {
                // If adding or removing fails, the state is read back from plex.tv so the icon
                // matches the server again.
                if (add) addFavorite(token, itemId, videoSource) else removeFavorite(token, itemId, videoSource)
            } catch (e: Exception) {
                e.printStackTrace()
                loadFavorite(token, itemId, videoSource)
            }
        }
    }

    /** 片单状态（plex.tv 的 userState）决定收藏图标和它的点击动作。 */
    suspend fun loadFavorite(token: String, key: String, videoSource: VideoSource) {
        try {
            val response = ApiOfficialPlex.getService(applicationContext).getUserState(key, token,
                PlexServiceTools.getClientToken(videoSource.token), Language.currentLanguage())
            // The item counts as a favorite only when the first user state has a watchlistedAt.
            // The click listener gets mode 1 for a favorite and 0 otherwise, so the next tap does
            // the opposite.
            val favorite = response.body()?.mediaContainer?.UserState?.firstOrNull()?.watchlistedAt != null
            binding.collection.setImageResource(if (favorite) R.drawable.favorite_icon else R.drawable.favorite_no_icon)
            binding.collection.setOnClickListener(PlexFavoriteClickListener(this, key, videoSource, token, if (favorite) 1 else 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 更多：标记已看 / 未看（所选的集，电影则为本片），然后重新加载。 */
    private fun showWatchedMenu(videoSource: VideoSource) {
        val popupMenu = PopupMenu(this, binding.more, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        popupMenu.menu.add(getString(R.string.already_see))
        popupMenu.menu.add(getString(R.string.no_see))
        // The choice is told apart by its title text, so only the "already seen" title marks the
        // item watched; the other item unmarks it.
        popupMenu.setOnMenuItemClickListener { item ->
            markWatched(videoSource, item.title == getString(R.string.already_see))
            true
        }
        popupMenu.show()
    }

    fun markWatched(videoSource: VideoSource, watched: Boolean) {
        // Marks the selected episode if there is one, else the item itself; with neither key,
        // nothing happens.
        val key = episodeAdapter?.currentList?.getOrNull(selectedEpisodeIndex)?.ratingKey ?: detailMetadata?.ratingKey ?: return
        lifecycleScope.launch {
            try {
                // "scrobble" marks the item watched and "unscrobble" unwatched.
                ApiServerPlex.getService(applicationContext, videoSource.path).scrobble(if (watched) "scrobble" else "unscrobble",
                    key, videoSource.otpCode, PlexServiceTools.getServerToken(videoSource.token))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The reload runs even when the mark failed, so the screen shows the server's actual
            // state.
            loadDetailCoroutine(videoSourceId, ratingKey, true)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
