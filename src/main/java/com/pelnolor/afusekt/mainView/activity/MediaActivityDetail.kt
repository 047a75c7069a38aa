/*
 * Shows the detail page of one Emby item and starts its playback. onInitData reads the server,
 * user and item ids from the Intent. embyDeal then paints a cached copy of the detail if one
 * exists, fetches the current detail and its similar items, and writes the cache back. Series go
 * through showInfoSet, setupSeasons and getEmbyEpData into setEpViewData, while movies go through
 * movieInfoSet and setupVideoVersions into setupStreamSelection and setChapters. Shared fields
 * such as videoDetail, seriesParentId, episodeIndex and episodePosition carry state between these
 * steps, so videoDetail must be set before the season, stream and resume logic reads it. Between
 * onStart and onDestroy, an EventBus refresh event reloads the detail and the play button.
 */
package com.pelnolor.afusekt.mainView.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AdditionalPartsItemDiff
import com.pelnolor.afusekt.bean.Chapter
import com.pelnolor.afusekt.bean.ChapterDiff
import com.pelnolor.afusekt.bean.DanmuAutoImportBean
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.EmbyNextUp
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvSeasonBean
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusekt.bean.SaveMediaDetailBean
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.SearchDetailGrid
import com.pelnolor.afusekt.bean.SeasonSelectBean
import com.pelnolor.afusekt.bean.TraktHistoryItem
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AdditionalPartAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyActorAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.ExternalUrlsAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.MediaChapterListAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.SeasonListAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.StudiosAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoDetailCategoryMediaAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.showView
import com.pelnolor.afusekt.viewModle.ServiceListViewModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import kotlin.math.roundToLong
import com.pelnolor.afusekt.mainView.activity.getInclude as loadInclude

class MediaActivityDetail : BaseActivity<ActivityVideoDetailViewBinding>(ActivityVideoDetailViewBinding::inflate) {

    @JvmField
    var serverDomain: String = ""
    @JvmField
    var userId: String = ""
    /**
     * Season id and episode number of the last episode list fetched from the server rather than
     * from the cache. The refresh event reloads them when there is no next-up item, and embyDeal
     * stores them in the cache entry.
     */
    private var seriesParentId: String = ""
    private var episodeIndex: Int = 0
    @JvmField
    var accessToken: String = ""
    var clientId: String = ""
    var sourceId: String = ""
    private var videoType: String = ""
    var videoDetail: EmbyVideoDetail? = null
    val seasonSelectList: ArrayList<SeasonSelectBean> = ArrayList()
    var episodeAdapter: EmbyEpisodeAdapter? = null
    var versionAdapter: MultipleServerVersionAdapter? = null
    val serviceListViewModel: ServiceListViewModel by viewModels()
    @JvmField
    var seasonAdapter: SeasonListAdapter? = null
    /**
     * Episode number last passed to findOtherService. setEpViewData searches the other servers
     * again only when the shown episode's number differs from it or the version text is hidden.
     */
    var lastEpisodeIndex: Int = 0
    private val focusableViews = ArrayList<View>()
    /**
     * Position of the selected episode within the current episode list. It is 0 when the wanted
     * episode number is not in the list. setEpViewData scrolls the list to it.
     */
    var episodePosition: Int = 0
    /**
     * Read in setupVideoVersions: when it lies inside the version list, it is replaced by the
     * index from getVideoVersionIndex.
     */
    var selectedVersionIndex: Int = 0
    /**
     * These are positions within the filtered subtitle and audio lists built in
     * setupStreamSelection, not the streams' own index values.
     */
    var subtitleIndex: Int = 0
    var audioIndex: Int = 0
    /**
     * Only compared with "TV" in setEpViewData, where that value makes the series overview win
     * over the episode's.
     */
    var mediaType: String = "TV"
    /**
     * Season list and episode list from the last showInfoSet run. embyDeal writes both into the
     * cache so that the next opening can rebuild the series view without a request.
     */
    private var seasonEpisodePair: Pair<EmbyTvSeasonBean, EmbyTvEpBean?>? = null
    var isLoaded: Boolean = false
    var loadJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Detail of the episode last passed to getTvEpisodeDetail, set even when parsing yields null.
     */
    private var episodeDetail: EmbyVideoDetail? = null
    // Matches subtitle languages that are Chinese
    private val subtitleRegex: Regex by lazy { Regex("chi|zho|\u4e2d", RegexOption.IGNORE_CASE) }
    /**
     * Main-thread handler plus the one pending streams task. scheduleStreamsUpdate cancels the
     * earlier task through this reference before posting a new one.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingStreamsTask: Runnable? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onInitData() {
        // Kept hidden until showVideoDetail first runs; that method slides the panel in only from
        // the GONE state.
        binding.main.visibility = View.GONE
        focusableViews.add(binding.playBtn)
        focusableViews.add(binding.more)
        focusableViews.add(binding.videoVersionBox)
        focusableViews.add(binding.audioVersionBox)
        focusableViews.add(binding.multipleLine)
        focusableViews.add(binding.subtitleVersionBox)
        focusableViews.add(binding.collection)
        focusableViews.add(binding.rePlay)
        focusableViews.add(binding.seasonBox)
        focusableViews.add(binding.epStyleTrans)
        // Each listed view mirrors its focus into its selected state, so a focused view also reads
        // as selected.
        for (view in focusableViews) {
            view.setOnFocusChangeListener { _, hasFocus ->
                view.isSelected = hasFocus
            }
        }
        binding.playBtn.requestFocus()
        // Other servers' versions found by serviceListViewModel are shown as they arrive.
        lifecycleScope.launch { MediaActivityDetailServiceObserver.observe(this@MediaActivityDetail) }

        // A missing extra becomes the text "null" through toString(), not an empty string.
        videoType = intent.getStringExtra("videoType").toString()
        userId = intent.getStringExtra("userId").toString()
        sourceId = intent.getStringExtra("sourceId").toString()
        serverDomain = intent.getStringExtra("domain").toString()
        accessToken = intent.getStringExtra("token").toString()
        val parentId = intent.getStringExtra("parentId").toString()

        setupRecyclerDecoration(binding.actorList)
        val actorAdapter = EmbyActorAdapter(serverDomain, sourceId)
        episodeAdapter = EmbyEpisodeAdapter(serverDomain)
        setupRecyclerDecoration(binding.episodeList)
        binding.episodeList.adapter = episodeAdapter
        binding.episodeList.setFocusOutAllowed(false, false)
        binding.episodeList.setFocusOutSideAllowed(false, false)

        binding.multipleServerVersionText.setOnFocusChangeListener { v, hasFocus ->
            v.isSelected = hasFocus
        }
        setupRecyclerDecoration(binding.recommendList)
        // The whole load runs on the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            embyDeal(parentId, actorAdapter)
        }
    }

    /** The similar header and row show only over similar items (the cached ones, then the server's). */
    private fun showSimilarRow(items: List<*>?) {
        val visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.recommendText.visibility = visibility
        binding.recommendList.visibility = visibility
    }

    private suspend fun embyDeal(parentId: String, actorAdapter: EmbyActorAdapter) {
        // clientId is read from the "type" extra and is passed as the client value to every server
        // request that follows.
        clientId = intent.getStringExtra("type").toString()
        // The source is loaded off the main thread. When it is null, nothing below is set up and
        // binding.main stays hidden.
        val videoSource = withContext(Dispatchers.IO) { loadVideoSource() } ?: return
        seasonAdapter = SeasonListAdapter(videoSource)
        setupRecyclerDecoration(binding.seasonPosterList)
        binding.seasonPosterList.adapter = seasonAdapter
        // Similar items are cards as on the Emby home: a click opens the item's detail.
        val similarAdapter = VideoListAdapterDiff(SystemTool.createDiffCallback(EmbyMovieItemDiff()), videoSource.sourceType).apply { this.videoSource = videoSource }
        binding.recommendList.adapter = similarAdapter
        // A detail opened before shows from its cache at once; the fetched one replaces it below.
        val cacheKey = "${sourceId}_$parentId"
        // The key pairs the source id with the item id; for example, source "s1" and item "42"
        // give "s1_42", so the same item on another source has its own cache entry.
        LocalCacheReader.read(this, cacheKey)?.let { loadFromCacheAndDisplay(it, parentId, actorAdapter, similarAdapter, videoSource) }
        val result = withContext(Dispatchers.IO) { EmbyVideoDetailFetcher.fetch(this@MediaActivityDetail, parentId) }
        // A null parse result stops here and leaves whatever the cache painted on screen.
        val detail = GsonBuilder().create().fromJson(result, EmbyVideoDetail::class.java) ?: return
        videoDetail = detail
        // Runs again even after the cached copy was shown, so every view ends with the fetched
        // values.
        showVideoDetail(detail, parentId, actorAdapter, videoSource)
        // A series lists its seasons and episodes; anything else is played as one movie.
        if (detail.type == "Series") showInfoSet(detail)
        else movieInfoSet(detail, detail.backdropImageTags.firstOrNull() ?: "", detail.id)
        // The similar items are fetched after the season or movie setup has finished. A null
        // result clears the adapter and hides the similar row.
        val similarJson = withContext(Dispatchers.IO) { EmbySimilarFetcher.fetch(this@MediaActivityDetail, detail) }
        val similar = GsonBuilder().create().fromJson(similarJson, EmbyMovie::class.java)
        similarAdapter.submitList(similar?.items)
        showSimilarRow(similar?.items)
        // Written after showInfoSet and getEmbyEpData have run, so seasonEpisodePair,
        // seriesParentId and episodeIndex hold this load's values. For a movie, seasonEpisodePair
        // stays null.
        MediaServiceRequestTool.updateLocalCache(this, cacheKey, GsonBuilder().create().toJson(SaveMediaDetailBean(detail, similar,
            seasonEpisodePair?.first, seasonEpisodePair?.second, seriesParentId, episodeIndex)))
        getInclude(parentId, videoSource)
    }

    /**
     * Loads the included items only when the show_include setting is on, which is the default. The
     * work runs on a new IO-dispatcher scope, not on the activity's lifecycle scope.
     */
    private fun getInclude(parentId: String, videoSource: VideoSource) {
        val showInclude = SpUtil.getInstance().getBoolean(
            applicationContext,
            getString(R.string.show_include),
            true
        )
        if (!showInclude) return
        CoroutineScope(Dispatchers.IO).launch {
            loadInclude(parentId, videoSource)
        }
    }

    /**
     * Fetches the full episode detail. The literal "Time Out" response ends the method without
     * touching episodeDetail. Only a partCount above 1 (for example 2) calls getAdditionalParts; a
     * partCount of 1 or null does not. Any exception is only printed.
     */
    suspend fun getTvEpisodeDetail(item: EmbyTvEpBeanItem) {
        try {
            val result = MediaServiceRequestTool.videoDetailGet(serverDomain, accessToken, userId, item.id, clientId)
            if (result == "Time Out") return
            val detail = GsonBuilder().create().fromJson(result, EmbyVideoDetail::class.java)
            episodeDetail = detail
            val partCount = detail?.partCount
            if (detail == null || partCount == null || partCount <= 1) return
            getAdditionalParts(detail.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadFromCacheAndDisplay(
        cache: SaveMediaDetailBean,
        parentId: String,
        actorAdapter: EmbyActorAdapter,
        similarAdapter: VideoListAdapterDiff<EmbyMovieItem>,
        videoSource: VideoSource
    ) {
        // Without a cached detail nothing is drawn, and embyDeal's fetch does all the work.
        val detail = cache.detail ?: return
        videoDetail = detail
        val genres = detail.genres
        // Sets the app-wide isAnimation flag when the genres contain either of two names, one of
        // them "Animation".
        MyAppConfig.getInstance().isAnimation = genres.contains("\u52a8\u753b") || genres.contains("Animation")
        detail.overview
        showVideoDetail(detail, parentId, actorAdapter, videoSource)
        cache.embySimilar?.let { similarAdapter.submitList(it.items.toMutableList()) }
        showSimilarRow(cache.embySimilar?.items)
        // Only a cached series with a season list rebuilds seasons and episodes. A movie shows
        // only the detail and the similar items.
        if (detail.type != "Series" || cache.embyTvSeasonBean == null) return
        binding.epStyleTrans.showView(View.VISIBLE)
        setupSeasons(cache.embyTvSeasonBean!!, cache.seasonId)
        seasonAdapter?.onItemClickListener = SeasonItemClickListener(this, detail)
        // The cached episode list is passed in, so no request is made, and seriesParentId and
        // episodeIndex keep their earlier values.
        getEmbyEpData(
            serverDomain,
            userId,
            detail.id,
            cache.seasonId,
            accessToken,
            episodeAdapter,
            cache.indexNumber,
            cache.embyTvEpBean
        )
        binding.seasonText.text = seasonSelectList.firstOrNull { it.tvID == cache.seasonId }?.text ?: ""
    }

    /**
     * Sets up a movie's play buttons, versions, streams, chapters and menu. Playback info is
     * fetched once here and captured by every listener, so later clicks reuse the same session
     * data.
     */
    private suspend fun movieInfoSet(detail: EmbyVideoDetail, backdropTag: String, itemId: String) {
        val playBackInfo = withContext(Dispatchers.IO) {
            MediaServiceRequestTool.getPlayBackInfo(serverDomain, userId, detail.id, accessToken, clientId)
        }
        // Trakt history is looked up locally by IMDb id, with an empty id when the item has none.
        val history = TraktTools.getTraktHistoryMovieDataFromLocal(applicationContext, detail.providerIds.imdb ?: "")
        setupVideoVersions(playBackInfo, detail.chapters)
        // getResumePosition is evaluated on each click, so a videoDetail replaced by a refresh
        // changes where playback starts.
        binding.playBtn.setOnClickListener {
            moviePlay(
                userId, serverDomain, sourceId, detail, backdropTag, itemId,
                playBackInfo, "Click", getResumePosition(history), null
            )
        }
        binding.rePlay.setOnClickListener {
            moviePlay(userId, serverDomain, sourceId, detail, backdropTag, itemId, playBackInfo, "Click", 0L, null)
        }
        // A long press offers the players for this one play (and, consumed, fires no click).
        binding.playBtn.setOnLongClickListener(MediaDetailLongClickListener(this, detail, itemId, backdropTag, playBackInfo, history))
        if (getResumePosition(history) > 0L) {
            // The tick count divided by 10000 is what formatPlayTime receives; for example,
            // 36,000,000,000 ticks becomes 3,600,000.
            val resumeSeconds = getResumePosition(history) / 10000
            binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
            binding.playBtnText.text = getString(R.string.continue_play) + ":" + TimeTool.formatPlayTime(resumeSeconds)
            binding.rePlay.showView(View.VISIBLE)
        } else {
            binding.playBtnIcon.setImageResource(R.drawable.ic_action_play_white)
            binding.playBtnText.text = getString(R.string.play)
            binding.rePlay.setGone()
        }
        // The first media source of the detail then sets the streams task, chapters, file name and
        // size, replacing what setupVideoVersions wrote for the chosen version.
        detail.mediaSources?.firstOrNull()?.let { source ->
            scheduleStreamsUpdate(source.mediaStreams)
            setChapters(source.id, detail.chapters)
            binding.fileName.text = source.path
            binding.bytesToGigabytes.text = SystemTool.formatFileSize(source.size)
        }
        // The resolution label comes from the first stream only when that stream's width equals
        // the item's width.
        detail.mediaStreams?.firstOrNull()?.let { stream ->
            val streamWidth = stream.width
            if (streamWidth != null && detail.width == streamWidth) {
                binding.pixel.text = stream.displayTitle
            }
        }
        // The titles reach MovieMenuCallback as text, and this list fixes only the order in which
        // they are shown.
        val menuItems = arrayListOf<String>()
        menuItems.add(getString(R.string.no_see))
        menuItems.add(getString(R.string.already_see))
        menuItems.add(getString(R.string.delete_history_ej))
        binding.more.setOnClickListener { view ->
            showPopupMenu(view, menuItems, MovieMenuCallback(this, detail))
        }
        // joinTime is made visible only when a creation date exists and is never hidden here.
        if (!detail.dateCreated.isNullOrEmpty()) {
            binding.joinTime.visibility = View.VISIBLE
            binding.joinTime.text = getString(R.string.join_titme) + ":" + TimeTool.formatDate(detail.dateCreated)
        }
        DanmuAutoImportBean("movie", detail.providerIds.tmdb ?: "", "tmdb", 1)
    }

    fun playWithChooser(url: String) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            intent.setDataAndType(Uri.parse(url), "video/*")
            startActivity(Intent.createChooser(intent, "\u9009\u62e9\u64ad\u653e\u5668"))
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "\u65e0\u6cd5\u8df3\u8f6c\uff0c\u65e0\u76f8\u5173\u5e94\u7528\u53ef\u8f6c",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Loads the season list, picks a season and an episode, and fills the episode list. An Intent
     * SeasonId wins over the server's next-up item, which wins over the first season. Any failure
     * shows a toast with the raw season response.
     */
    private suspend fun showInfoSet(detail: EmbyVideoDetail) {
        var data = ""
        try {
            data = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.getSeasons(serverDomain, userId, detail.id, accessToken, clientId)
            }
            val seasonBean = GsonBuilder().create().fromJson(data, EmbyTvSeasonBean::class.java)
            var seasonId = ""
            val extraSeasonId = intent.getStringExtra("SeasonId")
            if (extraSeasonId != null) {
                seasonId = extraSeasonId
            }
            // IndexNumber defaults to 1 when the caller gave none.
            val indexNumber = intent.getIntExtra("IndexNumber", 1)
            // A null season response throws here and ends up in the catch below.
            setupSeasons(seasonBean!!, seasonId)
            seasonAdapter?.onItemClickListener = SeasonEpisodeClickListener(this@MediaActivityDetail, detail, indexNumber)
            val epNextUp = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.getNextUp(serverDomain, userId, detail.id, accessToken, clientId)
            }
            // Only the first next-up item is used. An empty next-up list falls through to the
            // first-season branch.
            val nextUp = GsonBuilder().create().fromJson(epNextUp, EmbyNextUp::class.java).items.firstOrNull()
            val nextSeasonId = nextUp?.seasonId
            if (nextUp?.seriesId != null && nextSeasonId != null) {
                // The season row highlights the next-up season number even when the Intent named
                // another season.
                seasonAdapter?.updateSelection(nextUp.parentIndexNumber)
                val episodeBean = if (seasonId.isNotEmpty()) {
                    getEmbyEpData(serverDomain, userId, detail.id, seasonId, accessToken, episodeAdapter, indexNumber, null)
                } else {
                    getEmbyEpData(
                        serverDomain, userId, detail.id, nextSeasonId, accessToken,
                        episodeAdapter, nextUp.indexNumber, null
                    )
                }
                val selectedSeason = if (seasonId.isNotEmpty()) {
                    seasonSelectList.firstOrNull { it.tvID == seasonId }
                } else {
                    seasonSelectList.firstOrNull { it.tvID == nextSeasonId }
                }
                seasonEpisodePair = Pair(seasonBean, episodeBean)
                if (selectedSeason != null) {
                    binding.seasonText.text = selectedSeason.text
                }
                return
            }
            val episodeBean = if (seasonId.isNotEmpty()) {
                getEmbyEpData(serverDomain, userId, detail.id, seasonId, accessToken, episodeAdapter, indexNumber, null)
            } else {
                // Without next-up or an Intent season, the first season is loaded. In poster mode
                // that is the server's first item. In list mode it is the first entry of
                // seasonSelectList, which moves the index-0 season last, so seasons 0, 1 and 2
                // load season 1.
                val showByPoster = SpUtil.getInstance().getBoolean(
                    applicationContext,
                    getString(R.string.season_show_by_poster),
                    false
                )
                val firstSeasonId = if (showByPoster) {
                    seasonBean.items.firstOrNull()?.id
                } else {
                    seasonSelectList.firstOrNull()?.tvID
                }
                if (firstSeasonId == null) return
                getEmbyEpData(serverDomain, userId, detail.id, firstSeasonId, accessToken, episodeAdapter, indexNumber, null)
            }
            seasonEpisodePair = Pair(seasonBean, episodeBean)
        } catch (e: Exception) {
            e.printStackTrace()
            // The toast shows the raw season response, which is empty if the failure happened
            // before the response arrived.
            Toast.makeText(applicationContext, data, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the first decoration before adding a new one, so repeated calls on a list decorated
     * only here keep a single spacing decoration instead of stacking gaps.
     */
    fun setupRecyclerDecoration(recyclerView: RecyclerView) {
        if (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(14f, 20f, 14f))
    }

    /**
     * Fills every detail view from one EmbyVideoDetail. It runs twice per opening, once for the
     * cache and once for the fetch, so each view is overwritten rather than appended to.
     */
    fun showVideoDetail(
        detail: EmbyVideoDetail,
        parentId: String,
        actorAdapter: EmbyActorAdapter,
        videoSource: VideoSource
    ) {
        // Only the first call animates the panel in; later calls find it visible and skip the
        // slide.
        if (binding.main.visibility == View.GONE) {
            AnimationTools.getInstance().slideInFromTop(binding.main)
        }
        binding.actorList.adapter = actorAdapter
        binding.videoName.text = detail.name
        binding.overview.text = detail.overview
        setOverviewFocus()
        if (!detail.officialRating.isNullOrEmpty()) {
            binding.certification.text = detail.officialRating
        } else {
            binding.certification.visibility = View.GONE
        }
        if (detail.communityRating != null) {
            // The "%.1f" format rounds to one decimal; for example, 7.46 shows as 7.5.
            binding.voteAverage.text = String.format("%.1f", detail.communityRating)
        }
        if (detail.communityRating == null) {
            binding.voteAverage.visibility = View.GONE
            binding.voteAverageIcon.visibility = View.GONE
        }
        binding.runtime.text = TimeTool.formatDuration(applicationContext, detail.runTimeTicks)
        val logo = detail.imageTags.logo
        if (logo != null) {
            videoLogoShow(Api.getLogoUrl(serverDomain, logo, detail.id, clientId))
        }
        val isFavorite = detail.userData?.isFavorite == true
        val drawable: Drawable? = if (isFavorite) {
            getDrawable(R.drawable.favorite_icon)
        } else {
            getDrawable(R.drawable.favorite_no_icon)
        }
        binding.collection.setImageDrawable(drawable)
        // The local favorite value is captured by the click listener below and flipped in the menu
        // callback, so each click starts from the state shown rather than from the detail.
        var favorite = isFavorite
        actorAdapter.actors = detail.people
        actorAdapter.notifyDataSetChanged()

        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The category list gets its own decoration with smaller spacing than
        // setupRecyclerDecoration uses, and it is handled the same way to avoid stacking.
        binding.categoryList.adapter = VideoDetailCategoryMediaAdapter(detail.genreItems, videoSource.path)
        if (binding.categoryList.itemDecorationCount > 0) {
            binding.categoryList.removeItemDecorationAt(0)
        }
        binding.categoryList.addItemDecoration(HorizontalSpaceItemDecoration(14f, 10f, 10f))

        val externalUrls = detail.externalUrls
        // The external-link and studio titles become visible when there are entries but are never
        // hidden here, so a later detail with no entries leaves them as they were.
        if (externalUrls.isNotEmpty()) {
            binding.externalUrlsText.visibility = View.VISIBLE
        }
        setupRecyclerDecoration(binding.externalUrlsList)
        binding.externalUrlsList.adapter = ExternalUrlsAdapter(externalUrls)

        val studios = detail.studios
        if (studios.isNotEmpty()) {
            binding.studioText.visibility = View.VISIBLE
        }
        val studioList = ArrayList<ProductionCompany>()
        for (studio in studios) {
            studioList.add(ProductionCompany(studio.id, studio.name))
        }
        setupRecyclerDecoration(binding.studioList)
        binding.studioList.adapter = StudiosAdapter(studioList, "studios", sourceId)

        // Takes the first four characters; for example, "2019-05-03T00:00:00" shows as "2019". Any
        // non-null date must have at least four characters.
        if (detail.premiereDate != null) {
            binding.videoYear.text = detail.premiereDate.substring(0, 4)
        }
        if (detail.tagItems != null) {
            val tagItems = detail.tagItems
            if (tagItems.isNotEmpty()) {
                binding.tagText.visibility = View.VISIBLE
            }
            val tagList = ArrayList<ProductionCompany>()
            for (tag in tagItems) {
                tagList.add(ProductionCompany(tag.id, tag.name))
            }
            setupRecyclerDecoration(binding.tagList)
            binding.tagList.adapter = StudiosAdapter(tagList, "Tag", sourceId)
        }
        // With no backdrop tag, the primary image is requested at a width of "2560"; otherwise,
        // the first backdrop tag is used.
        if (detail.backdropImageTags.size == 0) {
            binding.backdropPath.visibility = View.VISIBLE
            val primary = detail.imageTags.primary
            if (primary != null) {
                GlideUtils.loadImage(
                    applicationContext,
                    Api.getPrimaryImageUrl(serverDomain, primary, parentId, "", "2560", "emby"),
                    binding.backdropPath
                )
            }
        } else {
            binding.backdropPath.visibility = View.VISIBLE
            val backdropTag = detail.backdropImageTags.firstOrNull()
            if (backdropTag != null) {
                GlideUtils.loadImage(
                    applicationContext,
                    Api.getBackdropUrl(serverDomain, 24, backdropTag, parentId, null),
                    binding.backdropPath
                )
            }
        }
        binding.collection.setOnClickListener {
            MediaServiceRequestTool.showFavoriteMenu(serverDomain, userId, detail.id, clientId, accessToken, this, it, videoType, favorite) {
                favorite = !favorite
                binding.collection.setImageDrawable(getDrawable(if (favorite) R.drawable.favorite_icon else R.drawable.favorite_no_icon))
            }
        }
        // The line button gets the line currently selected for this source from the database, read
        // at setup time.
        binding.multipleLine.setOnClickListener(
            ActionClickListener(this, videoSource, AppDatabase.getDatabase(this).getMediaServerLineDao().getSelectedLine(videoSource.id), 7)
        )
    }

    /**
     * Only preloads the logo into Glide's cache without showing it. Both listener methods return
     * false, which lets Glide carry on with its normal handling.
     */
    private fun videoLogoShow(url: String) {
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = false
        }).preload()
    }

    /**
     * Flattens each SearchDetail into one grid entry per media source, then keeps the entries
     * whose first video stream matches the resolution and dynamic range. Entries with no video
     * stream are dropped.
     */
    fun filterSearchDetail(
        resolution: String,
        searchDetails: List<SearchDetail>,
        dynamicRange: String
    ): ArrayList<SearchDetailGrid> {
        val gridList = ArrayList<SearchDetailGrid>()
        for (detail in searchDetails) {
            val grids = ArrayList<SearchDetailGrid>(detail.mediaSource.size)
            for (source in detail.mediaSource) {
                grids.add(
                    SearchDetailGrid(
                        detail.videoSource, source, detail.videoData, detail.sourceTvData,
                        detail.videoId, detail.playSessionId, detail.playbackPositionTicks
                    )
                )
            }
            gridList.addAll(grids)
        }
        // Maps the label to text searched in the stream title: "4K" stays "4K", "FHD" becomes
        // "1080", "HD" becomes "720". Any other label gives an empty key, which every title
        // contains.
        val resolutionKey = when (resolution) {
            "4K" -> resolution
            "FHD" -> "1080"
            "HD" -> "720"
            else -> ""
        }
        val rangeKey = dynamicRange.lowercase(Locale.ROOT)
        val result = ArrayList<SearchDetailGrid>()
        for (grid in gridList) {
            val videoStream = grid.mediaSource.mediaStreams?.firstOrNull { it.type == "Video" } ?: continue
            val displayTitle = videoStream.displayTitle.lowercase(Locale.ROOT)
            val videoRange = videoStream.videoRange?.lowercase(Locale.ROOT) ?: ""
            // For example, "FHD" keeps a stream titled "1080p HEVC", because the lowercased title
            // contains "1080".
            val resolutionMatch = displayTitle.contains(resolutionKey.lowercase(Locale.ROOT))
            // A blank range, or one equal to the localized "all" text, matches everything.
            // Otherwise "HDR" keeps a videoRange of "HDR10", since "hdr10" contains "hdr".
            val rangeMatch = if (!rangeKey.isBlank() && rangeKey != getString(R.string.all)) {
                videoRange.contains(rangeKey)
            } else {
                true
            }
            if (resolutionMatch && rangeMatch) {
                result.add(grid)
            }
        }
        return result
    }

    /**
     * Lists the extra parts of a multi-part item. It does nothing unless the isGetAdditionalParts
     * setting is on, which is off by default. The adapter is installed before the result is
     * checked, so a null or empty result leaves an empty list with both views gone.
     */
    suspend fun getAdditionalParts(itemId: String) {
        val enabled = SpUtil.getInstance().getBoolean(applicationContext, "isGetAdditionalParts", false)
        if (!enabled) return
        val parts = MediaServiceRequestTool.getAdditionalParts(serverDomain, userId, itemId, clientId, accessToken)
        val adapter = AdditionalPartAdapter(
            serverDomain,
            itemId,
            clientId,
            SystemTool.createGenericDiffCallback(AdditionalPartsItemDiff()),
            VersionObserveCallback(this, 4)
        )
        binding.additionalPartsList.adapter = adapter
        if (parts != null) {
            if (parts.isNotEmpty()) {
                binding.additionalParts.showView(View.VISIBLE)
                binding.additionalPartsList.showView(View.VISIBLE)
                setupRecyclerDecoration(binding.additionalPartsList)
            } else {
                binding.additionalParts.setGone()
                binding.additionalPartsList.setGone()
            }
            adapter.submitList(parts)
            return
        }
        binding.additionalParts.setGone()
        binding.additionalPartsList.setGone()
    }

    /**
     * Loads a season's episodes from the cache or the server, marks Trakt progress on them,
     * selects the wanted episode and shows it. It returns the list, or null when the request
     * returns nothing or throws; a thrown error also shows a toast with the exception text.
     */
    suspend fun getEmbyEpData(
        domain: String,
        uid: String,
        seriesId: String,
        seasonId: String,
        token: String,
        adapter: EmbyEpisodeAdapter?,
        indexNumber: Int,
        cachedBean: EmbyTvEpBean?
    ): EmbyTvEpBean? {
        // Only a fetched list updates seriesParentId and episodeIndex, so a cached list never
        // overwrites the values the refresh event and the cache rely on.
        if (cachedBean == null) {
            seriesParentId = seasonId
            episodeIndex = indexNumber
        }
        try {
            val episodeBean = cachedBean
                ?: MediaServiceRequestTool.getVideoEpisode(domain, uid, seriesId, seasonId, token, clientId)
                ?: return null
            val history = TraktTools.getTraktHistoryShowDataFromLocal(applicationContext, videoDetail?.providerIds?.imdb)
            // Each history entry with an episode sets traktProgress on the first item whose season
            // and episode numbers both match. Entries with no match are ignored.
            history?.forEach { historyItem ->
                val episode = historyItem.episode
                if (episode != null) {
                    episodeBean.items.firstOrNull {
                        it.parentIndexNumber == episode.season && it.indexNumber == episode.number
                    }?.traktProgress = historyItem.progress
                }
            }
            // For example, indexNumber 3 in a list numbered 1 to 10 gives position 2, while a
            // missing 12 gives -1, which becomes 0.
            episodePosition = episodeBean.items.indexOfFirst { it.indexNumber == indexNumber }
            if (episodePosition == -1) {
                episodePosition = 0
            }
            if (adapter != null) {
                val position = episodePosition
                // The old row is redrawn before selectedPosition changes, so it loses its
                // highlight, and then the new row is redrawn with it.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
            }
            adapter?.submitList(episodeBean.items)
            if (episodeBean.items.isNotEmpty()) {
                // Position 0 is always valid here, because the list was just checked to be
                // non-empty.
                val item = episodeBean.items[episodePosition]
                binding.episodeList.visibility = View.VISIBLE
                binding.epStyleTrans.setOnClickListener(MultiActionClickListener(6, this, episodeBean))
                setEpViewData(item, true)
            }
            return episodeBean
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, e.toString(), Toast.LENGTH_SHORT).show()
            return null
        }
    }

    /**
     * Returns the larger of the server's saved position and the Trakt progress scaled to the
     * runtime. For example, a progress of 25.0 over 72,000,000,000 runtime ticks gives
     * 18,000,000,000, which wins over a server position of 0. Without history, the server position
     * or 0 is returned.
     */
    fun getResumePosition(item: TraktHistoryItem?): Long {
        val basePosition = videoDetail?.userData?.playbackPositionTicks ?: 0L
        if (item != null) {
            val totalRuntime = videoDetail?.runTimeTicks?.toDouble() ?: 0.0
            val progressPosition = (item.progress / 100 * totalRuntime).roundToLong()
            if (progressPosition > basePosition) {
                return progressPosition
            }
        }
        return basePosition
    }

    /**
     * Shows the chosen version's file, size, resolution, streams and chapters, and offers a
     * version picker when there is more than one. A null bean or an empty source list returns
     * before anything is touched.
     */
    fun setupVideoVersions(
        bean: EmbyPlayBackInfoBean?,
        chapterList: List<Chapter>?
    ) {
        if (bean == null) return
        val mediaSources = bean.mediaSources
        if (mediaSources.isNullOrEmpty()) return

        // The saved version index for this source and item is stored under
        // "<sourceId>-<itemId>-videoIndex". It defaults to 0 and is passed to getVideoVersionIndex
        // together with the version list.
        val versionIndex = MediaServiceRequestTool.getVideoVersionIndex(
            this,
            sourceId,
            videoDetail?.id ?: "",
            mediaSources,
            SpUtil.getInstance().getInt(
                0,
                sourceId + "-" + videoDetail?.id + "-videoIndex",
                applicationContext
            )
        )

        val versions = mediaSources
        // The version box expands only when there is more than one version. When there is one
        // version, it shrinks away if it was visible.
        if (versions.size > 1) {
            val animationTools = AnimationTools.getInstance()
            if (binding.videoVersionBox.visibility != View.VISIBLE) {
                animationTools.animateExpand(binding.videoVersionBox)
            }

            binding.videoVersionBox.setOnClickListener { view ->
                val versionList = ArrayList<String>()
                for (version in versions) {
                    versionList.add(version.name ?: "")
                }
                showBottomSheet(versions, chapterList ?: emptyList<Chapter>(), false, null)
            }
        } else {
            if (binding.videoVersionBox.visibility == View.VISIBLE) {
                AnimationTools.getInstance().scaleOut(binding.videoVersionBox)
            }
        }

        // When selectedVersionIndex is inside the list, it is replaced by versionIndex and that
        // version is used. Otherwise the first version is shown.
        val selectedVersion = if (selectedVersionIndex > -1 && versions.size > selectedVersionIndex) {
            selectedVersionIndex = versionIndex
            versions[versionIndex]
        } else {
            versions.firstOrNull()
        }

        selectedVersion?.let { version ->
            val name = version.name
            binding.fileName.text = version.path
            binding.bytesToGigabytes.text = SystemTool.formatFileSize(version.size)
            // When several video streams exist, the last one's title is the one left on screen.
            version.mediaStreams?.forEach { stream ->
                if (stream.type == "Video") {
                    binding.pixel.text = stream.displayTitle
                }
            }
            binding.selectVersion.text = name

            version.mediaStreams?.let { streams ->
                setupStreamSelection(streams, version.defaultSubtitleStreamIndex, version.defaultAudioStreamIndex)
            }

            setChapters(version.id, chapterList)
            scheduleStreamsUpdate(version.mediaStreams)
        }
    }

    /**
     * Each call cancels the task still waiting from the previous call and posts a new one 5000 ms
     * later. Calls arriving within five seconds of each other therefore leave only the last stream
     * list to run.
     */
    fun scheduleStreamsUpdate(mediaStreamList: List<MediaStream>?) {
        pendingStreamsTask?.let { mainHandler.removeCallbacks(it) }
        val task = DetailUiUpdater(mediaStreamList, this, 0)
        pendingStreamsTask = task
        mainHandler.postDelayed(task, 5000)
    }

    /**
     * Starts an episode's playback on the lifecycle scope through GoPlayCoroutine. A null playUrl
     * is passed on as an empty string.
     */
    fun goPlay(
        userId: String,
        serverUrl: String,
        sourceId: String,
        episode: EmbyTvEpBeanItem,
        playMark: String,
        startTick: Long,
        bean: EmbyPlayBackInfoBean?,
        playUrl: String?
    ) {
        lifecycleScope.launch {
            GoPlayCoroutine(this@MediaActivityDetail, episode, bean, playUrl ?: "", startTick, playMark, serverUrl, userId, accessToken).run()
        }
    }

    /**
     * Builds a popup with one entry per title and reports the clicked entry by its title text, so
     * titles must be distinct for the callback to tell them apart. Returning true marks the click
     * as handled.
     */
    fun showPopupMenu(anchor: View, menuItems: ArrayList<String>, onItemSelected: (title: String) -> Unit) {
        val popupMenu = PopupMenu(
            this,
            anchor,
            android.view.Gravity.BOTTOM,
            R.style.CustomPopupMenu,
            R.style.CustomPopupMenu
        )

        val menu = popupMenu.menu
        for (title in menuItems) {
            menu.add(title)
        }

        popupMenu.setOnMenuItemClickListener { item ->
            onItemSelected(item.title.toString())
            true
        }

        popupMenu.setOnDismissListener(MediaDetailDismissListener(this, 1))

        popupMenu.show()
    }

    /**
     * Starts a movie's playback on the lifecycle scope through runMoviePlay. A null playUrl is
     * passed on as an empty string.
     */
    fun moviePlay(
        userId: String,
        serverUrl: String,
        sourceId: String,
        detail: EmbyVideoDetail,
        backdropTag: String?,
        itemId: String,
        bean: EmbyPlayBackInfoBean?,
        playMark: String,
        startTick: Long,
        playUrl: String?
    ) {
        lifecycleScope.launch {
            runMoviePlay(this@MediaActivityDetail, playUrl ?: "", playMark, serverUrl, userId, accessToken, detail, startTick, bean, itemId, backdropTag)
        }
    }

    /**
     * Plays one media source found on another server. Nothing happens when buildPlayUrl returns
     * null.
     */
    fun playMediaSource(searchDetail: SearchDetail, mediaIndex: Int) {
        val playUrl = MediaServiceRequestTool.buildPlayUrl(
            applicationContext,
            searchDetail.videoSource.id,
            searchDetail.mediaSource.getOrNull(mediaIndex),
            searchDetail.videoSource.path,
            searchDetail.videoSource.sourceType,
            searchDetail.videoId,
            searchDetail.playSessionId,
            searchDetail.videoSource.token
        )
        if (playUrl != null) {
            // Only the part before the first "*" is used for the server path and the user id; for
            // example, "srv*x" gives "srv".
            val serverUrl = searchDetail.videoSource.path.split("*")[0]
            val videoUserId = searchDetail.videoSource.id.split("*")[0]
            val videoData = searchDetail.videoData
            if (videoData is EmbyTvEpBeanItem) {
                val startTicks = videoData.userData?.playbackPositionTicks ?: 0L
                goPlay(videoUserId, serverUrl, searchDetail.videoSource.id, videoData, "Click", startTicks, null, playUrl)
                return
            }
            if (videoData is EmbyVideoDetail) {
                // For a movie, the backdrop and start position come from this page's videoDetail,
                // not from the item found on the other server.
                val backdropTag = videoDetail?.backdropImageTags?.firstOrNull()
                val startTicks = videoDetail?.userData?.playbackPositionTicks ?: 0L
                moviePlay(
                    videoUserId, serverUrl, searchDetail.videoSource.id, videoData,
                    backdropTag, videoData.id, null, "Click", startTicks, playUrl
                )
            }
        }
    }

    /**
     * Shows the season picker either as a poster row or as a text list, depending on the
     * season_show_by_poster setting, which is off by default. An empty seasonId selects the first
     * season in either mode.
     */
    fun setupSeasons(bean: EmbyTvSeasonBean, seasonId: String) {
        val showByPoster = SpUtil.getInstance().getBoolean(
            applicationContext,
            getString(R.string.season_show_by_poster),
            false
        )
        val tmdb = videoDetail?.providerIds?.tmdb ?: ""
        val currentSeason = bean.items.firstOrNull { it.id == seasonId }
        val seasonNumber = currentSeason?.indexNumber ?: 1
        DanmuAutoImportBean("tv_series", tmdb, "tmdb", seasonNumber)
        if (showByPoster) {
            // The poster row appears only when there is more than one season. The selection and
            // list are still submitted with a single season.
            if (bean.items.size > 1) {
                if (binding.seasonTitle.visibility == View.GONE) {
                    AnimationTools.getInstance().slideInFromTop(binding.seasonTitle)
                } else {
                    binding.seasonTitle.showView(View.VISIBLE)
                }
                if (binding.seasonPosterList.visibility == View.GONE) {
                    AnimationTools.getInstance().slideInFromTop(binding.seasonPosterList)
                } else {
                    binding.seasonPosterList.showView(View.VISIBLE)
                }
            }
            // Starts at 1 and is replaced by the index number of the requested season, or of the
            // first item when none is requested.
            var selectedIndex = 1
            if (seasonId.isNotEmpty()) {
                val selected: EmbyTvSeasonItem? = bean.items.firstOrNull { it.id == seasonId }
                if (selected != null) {
                    selectedIndex = selected.indexNumber
                }
            } else {
                val first = bean.items.firstOrNull()
                if (first != null) {
                    selectedIndex = first.indexNumber
                }
            }
            seasonAdapter?.updateSelection(selectedIndex)
            seasonAdapter?.submitList(bean.items)
        } else {
            // The text list is rebuilt only when the season count differs from the current list.
            // With an equal count, the old entries and the seasonText label stay unchanged.
            if (bean.items.size != seasonSelectList.size) {
                seasonSelectList.clear()
                for (item in bean.items) {
                    var name = item.name
                    if (name.isEmpty()) {
                        // A season with no name gets a label built from its index number, or a
                        // fixed label when the index is 0. That fixed label is what the search
                        // below moves to the end.
                        name = if (item.indexNumber != 0) {
                            "\u7b2c" + item.indexNumber + "\u5b63"
                        } else {
                            "\u7279\u522b\u7bc7"
                        }
                    }
                    seasonSelectList.add(SeasonSelectBean(item.indexNumber, item.id, name))
                }
                // Specials go to the end of the list
                val specialIndex = seasonSelectList.indexOfFirst { it.text == "\u7279\u522b\u7bc7" }
                if (specialIndex != -1) {
                    seasonSelectList.add(seasonSelectList.removeAt(specialIndex))
                }
                // The season box and its click handler are set up only when there is more than one
                // season.
                if (seasonSelectList.size > 1) {
                    AnimationTools.getInstance().slideInFromTop(binding.seasonBox)
                    binding.seasonBox.setOnClickListener(ActivityClickListener(this, 6))
                }
                if (seasonId.isEmpty()) {
                    binding.seasonText.text = seasonSelectList.firstOrNull()?.text ?: ""
                    return
                }
                binding.seasonText.text = seasonSelectList.firstOrNull { it.tvID == seasonId }?.text ?: ""
            }
        }
    }

    /**
     * Shows one episode: button state, file data, overview, menus and listeners. The play and
     * long-press buttons are rebound to this episode on every call, so they always act on the last
     * episode shown.
     */
    fun setEpViewData(show: EmbyTvEpBeanItem, scrollToSelected: Boolean = false) {
        if (scrollToSelected) {
            // With scrollToSelected, the list moves to episodePosition, so that field must already
            // point at this episode.
            binding.episodeList.setSelectedPosition(episodePosition)
            binding.episodeList.post(DetailViewRunnable(this, 1))
        }

        val resumeTicks = show.userData?.playbackPositionTicks
        if (resumeTicks != null && resumeTicks > 0) {
            val resumeSeconds = resumeTicks / 10000
            binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
            binding.playBtnText.text = getString(R.string.continue_play) + ":" + TimeTool.formatPlayTime(resumeSeconds)
            binding.rePlay.showView(View.VISIBLE)
        } else {
            binding.playBtnIcon.setImageResource(R.drawable.ic_action_play_white)
            binding.playBtnText.text = getString(R.string.play)
            binding.rePlay.setGone()
        }

        // The search for the same episode on other servers runs when the version text is hidden or
        // the episode number changed, which avoids repeating it for the same episode.
        if (binding.multipleServerVersionText.visibility == View.GONE || lastEpisodeIndex != show.indexNumber) {
            lastEpisodeIndex = show.indexNumber
            serviceListViewModel.findOtherService(
                applicationContext,
                sourceId,
                videoDetail?.name ?: "",
                true,
                videoDetail?.providerIds?.imdb ?: "",
                show.userData?.playbackPositionTicks ?: 0L,
                show.parentIndexNumber,
                show.indexNumber,
                show
            )
        }

        show.mediaSources?.firstOrNull()?.let { mediaSource ->
            scheduleStreamsUpdate(mediaSource.mediaStreams)

            binding.bytesToGigabytes.text = SystemTool.formatFileSize(mediaSource.size)
            binding.fileName.text = mediaSource.path
            mediaSource.mediaStreams?.forEach { stream ->
                if (stream.type == "Video") {
                    binding.pixel.text = stream.displayTitle
                }
            }
        }

        // In "TV" mode the series overview is shown, and the episode's overview is used only when
        // the series has none.
        binding.overview.text = if (mediaType == "TV") {
            videoDetail?.overview ?: show.overview
        } else {
            show.overview
        }
        setOverviewFocus()

        // The episode menu lists delete-history first, which is a different order from the movie
        // menu.
        val menuItems = arrayListOf<String>()
        getString(R.string.delete_history_ej).also(menuItems::add)
        getString(R.string.no_see).also(menuItems::add)
        getString(R.string.already_see).also(menuItems::add)

        binding.more.setOnClickListener { view ->
            showPopupMenu(view, menuItems, ItemActionLambda(this, show, 0))
        }

        binding.overview.setOnClickListener(MultiActionClickListener(4, this, show))

        if (!show.dateCreated.isNullOrEmpty()) {
            binding.joinTime.visibility = View.VISIBLE
            binding.joinTime.text = getString(R.string.join_titme) + ":" + TimeTool.formatDate(show.dateCreated)
        }

        binding.runtime.text = TimeTool.formatDuration(applicationContext, show.runTimeTicks)

        setupPlayButtons(show, null)

        // A tap on an episode shows it; a long press opens the menu for the episode shown.
        episodeAdapter?.longPressListener = LongPressEpisodeItem(this, show)

        // Loads the episode's full detail, and any extra parts, after the view is filled.
        lifecycleScope.launch {
            getTvEpisodeDetail(show)
        }
    }

    /**
     * A click resumes at the episode's saved position or at 0, while rePlay always starts at 0.
     * Both use the playback bean passed in, which may be null.
     */
    fun setupPlayButtons(data: EmbyTvEpBeanItem, bean: EmbyPlayBackInfoBean?) {
        binding.playBtn.setOnClickListener {
            goPlay(userId, serverDomain, sourceId, data, "Click", data.userData?.playbackPositionTicks ?: 0L, bean, null)
        }
        binding.playBtn.setOnLongClickListener(LongClickActionListener(this, data, bean, 0))
        binding.rePlay.setOnClickListener {
            goPlay(userId, serverDomain, sourceId, data, "Click", 0L, bean, null)
        }
    }

    /**
     * The overview's focus follows the same selected-state mirroring as the buttons.
     * DetailViewRunnable is posted 200 ms later, after the new text has been set.
     */
    fun setOverviewFocus() {
        binding.overview.setOnFocusChangeListener { v, hasFocus ->
            v.isSelected = hasFocus
        }

        binding.overview.postDelayed(DetailViewRunnable(this, 0), 200)
    }

    /**
     * Both chapter views are hidden first, so every path that does not reach the adapter leaves
     * them hidden.
     */
    fun setChapters(mediaSourceId: String, chapterList: List<Chapter>?) {
        binding.chapterList.visibility = View.GONE
        binding.chapter.visibility = View.GONE
        // Chapters are never shown when the page was opened for a "Series".
        if (videoType == "Series") return
        val showChapter = SpUtil.getInstance().getBoolean(
            applicationContext,
            getString(R.string.show_chapter),
            true
        )
        // The show_chapter setting is on by default, and a null list leaves both views hidden.
        if (showChapter && chapterList != null) {
            if (chapterList.isNotEmpty()) {
                binding.chapterList.visibility = View.VISIBLE
                binding.chapter.visibility = View.VISIBLE
                setupRecyclerDecoration(binding.chapterList)
                // The adapter is built only when videoDetail is set. Otherwise the views are made
                // visible with no adapter.
                videoDetail?.let { detail ->
                    val adapter = MediaChapterListAdapter(
                        serverDomain,
                        detail.id,
                        mediaSourceId,
                        clientId,
                        SystemTool.createGenericDiffCallback(ChapterDiff()),
                        MovieMenuCallback(detail, this@MediaActivityDetail)
                    )
                    binding.chapterList.adapter = adapter
                    adapter.submitList(chapterList.toMutableList())
                }
            } else {
                binding.chapterList.visibility = View.GONE
                binding.chapter.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Unregisters only if registered, which matches the guarded register in onStart.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Handles only "refreshEJ" events with code 8096. It reloads the detail, then the season and
     * episode view for a "Series" or the play button for a "Movie". Exceptions are printed and the
     * screen keeps its old state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == "refreshEJ" && event.code == 8096) {
            lifecycleScope.launch {
                try {
                    val detail = videoDetail ?: return@launch
                    val videoDetailData = withContext(Dispatchers.IO) {
                        MediaServiceRequestTool.videoDetailGet(serverDomain, accessToken, userId, detail.id, clientId)
                    }
                    // videoDetail is replaced before the branches below read it, so the resume and
                    // Trakt lookups use the refreshed data.
                    videoDetail = GsonBuilder().create().fromJson(videoDetailData, EmbyVideoDetail::class.java)
                    if (videoType == "Series") {
                        val data = withContext(Dispatchers.IO) {
                            MediaServiceRequestTool.getSeasons(serverDomain, userId, detail.id, accessToken, clientId)
                        }
                        val seasonBean = GsonBuilder().create().fromJson(data, EmbyTvSeasonBean::class.java)
                        val epNextUp = withContext(Dispatchers.IO) {
                            MediaServiceRequestTool.getNextUp(serverDomain, userId, detail.id, accessToken, clientId)
                        }
                        val nextUp = GsonBuilder().create().fromJson(epNextUp, EmbyNextUp::class.java).items.firstOrNull()
                        // A next-up item without a series id or season id changes nothing. With no
                        // next-up item at all, the season and episode last loaded from the server
                        // are fetched again.
                        if (nextUp != null) {
                            val nextSeasonId = nextUp.seasonId
                            if (nextUp.seriesId != null && nextSeasonId != null) {
                                setupSeasons(seasonBean!!, nextSeasonId)
                                val selectedSeason = seasonSelectList.firstOrNull { it.tvID == nextSeasonId }
                                if (selectedSeason != null) {
                                    binding.seasonText.text = selectedSeason.text
                                }
                                getEmbyEpData(
                                    serverDomain, userId, detail.id, nextSeasonId, accessToken,
                                    episodeAdapter, nextUp.indexNumber, null
                                )
                            }
                        } else {
                            getEmbyEpData(
                                serverDomain, userId, detail.id, seriesParentId, accessToken,
                                episodeAdapter, episodeIndex, null
                            )
                        }
                    }
                    if (videoType == "Movie") {
                        val refreshedDetail = videoDetail ?: detail
                        val resumeTicks = refreshedDetail.userData?.playbackPositionTicks ?: 0L
                        if (resumeTicks > 0L) {
                            val resumeSeconds = (refreshedDetail.userData?.playbackPositionTicks ?: 0L) / 10000
                            binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
                            binding.playBtnText.text =
                                getString(R.string.continue_play) + ":" + TimeTool.formatPlayTime(resumeSeconds)
                            binding.rePlay.showView(View.VISIBLE)
                        } else {
                            binding.playBtnIcon.setImageResource(R.drawable.ic_action_play_white)
                            binding.playBtnText.text = getString(R.string.play)
                            binding.rePlay.setGone()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registering only when not yet registered keeps repeated onStart calls from registering
     * twice, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Picks the subtitle and audio positions to show and wires their pickers. Sources in order of
     * priority: the stream index defaults from the server, then the first stream, then a Chinese
     * subtitle when the app language is Chinese and subtitles do not follow the system, and
     * finally the values saved per source and item.
     */
    fun setupStreamSelection(
        mediaStreams: List<MediaStream>,
        effectiveSubtitleIndex: Int,
        effectiveAudioIndex: Int
    ) {
        val subtitleStreams = ArrayList<MediaStream>()
        val audioStreams = ArrayList<MediaStream>()
        for (stream in mediaStreams) {
            if (stream.type == "Audio") audioStreams.add(stream)
            if (stream.type == "Subtitle") subtitleStreams.add(stream)
        }

        var defaultSubtitle = subtitleStreams.firstOrNull { it.index == effectiveSubtitleIndex }
        if (defaultSubtitle == null) defaultSubtitle = subtitleStreams.firstOrNull()
        var defaultAudio = audioStreams.firstOrNull { it.index == effectiveAudioIndex }
        if (defaultAudio == null) defaultAudio = audioStreams.firstOrNull()

        // indexOf gives -1 when the list is empty, so that case is clamped to 0.
        subtitleIndex = subtitleStreams.indexOf(defaultSubtitle).let { if (it < 0) 0 else it }
        audioIndex = audioStreams.indexOf(defaultAudio).let { if (it < 0) 0 else it }

        val followSystemSubtitle = SpUtil.getInstance().getBoolean(
            this,
            "subtitleLanguageFollow",
            true
        )
        // The search stops at the first subtitle whose language, or display title when no language
        // is set, matches the regex or starts with "zh". That position is saved, so the read below
        // returns it.
        if (Language.currentLanguage().startsWith("zh") && !followSystemSubtitle) {
            var foundIndex = -1
            for (i in subtitleStreams.indices) {
                val stream = subtitleStreams[i]
                val language = stream.language ?: stream.displayTitle
                if (subtitleRegex.containsMatchIn(language) || language.startsWith("zh", ignoreCase = true)) {
                    foundIndex = i
                    break
                }
            }
            if (foundIndex != -1) {
                subtitleIndex = foundIndex
                SpUtil.getInstance().putInt(
                    foundIndex,
                    sourceId + "-" + videoDetail?.id + "-subtitle",
                    applicationContext
                )
            }
        }

        // A saved value overrides everything above. The computed position is only the default when
        // nothing is stored under "<sourceId>-<itemId>-subtitle" or "-audio".
        subtitleIndex = SpUtil.getInstance().getInt(
            subtitleIndex,
            sourceId + "-" + videoDetail?.id + "-subtitle",
            applicationContext
        )
        audioIndex = SpUtil.getInstance().getInt(
            audioIndex,
            sourceId + "-" + videoDetail?.id + "-audio",
            applicationContext
        )

        // A saved position outside the list falls back to the default stream's title.
        binding.selectSubtitle.text = subtitleStreams.getOrNull(subtitleIndex)?.displayTitle ?: defaultSubtitle?.displayTitle
        binding.selectAudio.text = audioStreams.getOrNull(audioIndex)?.displayTitle ?: defaultAudio?.displayTitle

        // A picker box is shown only when there is more than one stream to choose from.
        setBoxVisibility(binding.subtitleVersionBox, subtitleStreams.size > 1)
        setBoxVisibility(binding.audioVersionBox, audioStreams.size > 1)

        binding.subtitleVersionBox.setOnClickListener {
            showStreamSheet("subtitle", subtitleStreams)
        }

        binding.audioVersionBox.setOnClickListener {
            showStreamSheet("audio", audioStreams)
        }
    }

    /**
     * Animates only on a real change: in when the box is GONE, out when it is VISIBLE. Other
     * states are left alone.
     */
    private fun setBoxVisibility(box: LinearLayout, show: Boolean) {
        if (show) {
            if (box.visibility == View.GONE) {
                AnimationTools.getInstance().showWhenReady(box)
            }
        } else {
            if (box.visibility == View.VISIBLE) {
                AnimationTools.getInstance().scaleOut(box)
            }
        }
    }

    /**
     * Fills the line list with every line stored for the given user id and attaches the click
     * handler that receives the dialog's title, button, switch and domain views.
     */
    fun setServerLines(
        videoSource: VideoSource,
        userId: String,
        adapter: MediaServerLineAdapter,
        whitelistTitle: TextView,
        blacklistBtn: LinearLayout,
        switchBtn: MaterialSwitch,
        serverInternetDomain: TextView
    ) {
        val allSources = AppDatabase.getDatabase(this).getMediaServerLineDao().findListBySourceId(userId)
        // The full redraw runs after the list diff has been committed, so rows whose content
        // changed without a diff are refreshed as well.
        adapter.submitList(allSources.toMutableList(), Runnable { adapter.notifyDataSetChanged() })
        adapter.itemClickListener = MediaServerLineClickListener(this, videoSource, userId, adapter, whitelistTitle, blacklistBtn, switchBtn, serverInternetDomain)

        blacklistBtn.setOnClickListener {
        }
    }

    /**
     * Opens the subtitle or audio bottom sheet. The first argument names which kind is being
     * changed, and the stream list comes from setupStreamSelection.
     */
    fun showStreamSheet(selectedMediaStreaming: String, streamerList: ArrayList<MediaStream>) {
        val rootView = LayoutInflater.from(this).inflate(R.layout.media_stream_sheet_layout, null)
        val sheetLayout = CustomBottomSheetDialogFragment(rootView, 3)
        sheetLayout.setOnViewCreatedListener(DetailActionCallback(selectedMediaStreaming, this, streamerList, sheetLayout, 0))
        sheetLayout.show(supportFragmentManager, "CustomBottomSheetDialogFragment")
    }

    /**
     * Opens the version bottom sheet. A null episodeBeans is passed on as an empty list.
     */
    fun showBottomSheet(list: List<*>, episodeBeans: List<*>?, seasonShowPicture: Boolean, searchDetail: SearchDetail?) {
        val rootView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null)
        val sheetLayout = CustomBottomSheetDialogFragment(rootView, 3)
        // The list is cast without a check, so callers must pass MediaSource elements, as
        // setupVideoVersions does.
        @Suppress("UNCHECKED_CAST")
        sheetLayout.setOnViewCreatedListener(MediaSourceSelectCallback(this, list as List<MediaSource>, seasonShowPicture, searchDetail, sheetLayout, episodeBeans ?: emptyList<Any>()))
        sheetLayout.show(supportFragmentManager, "CustomBottomSheetDialogFragment")
    }
}
