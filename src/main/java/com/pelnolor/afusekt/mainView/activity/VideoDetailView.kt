/*
 * Drives a TV-oriented detail screen for one movie or show from the local database, chosen by the
 * videoId and type extras. loadContent branches to movieDeal or tvDeal. The show path loads the
 * season rows, picks the opening season from play history, and lets episode choices fill the file,
 * progress and metadata panel through setTvEpisodeData. Every play request, whether from the popup
 * menus or the companion's static entry points, resolves a database row and its VideoSource;
 * goPlayView then starts an in-app player activity or hands a built URL to an outside app. Network
 * metadata is merged into the episode rows by fillEpisodeData and saved before the episode list is
 * rebound, and dealJob holds the running load so a reload or onDestroy can cancel it.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.DanmuAutoImportBean
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.bean.MovieAllDataDiff
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusekt.bean.SeasonBean
import com.pelnolor.afusekt.bean.TvAllDataDiff
import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.TvDetailDataDiff
import com.pelnolor.afusekt.bean.tmdb.NowPlayingDataDiff
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.ShowItemDiff
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.ActorAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.ExternalUrlsAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.LocalSeasonListAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.StudiosAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoDetailCategoryAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.ResourceType
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.SystemTool.Companion.createGenericDiffCallback
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.TmdbDataTools
import com.pelnolor.afusekt.tools.cachedTimestamp
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.viewModle.PlayHistoryModel
import com.pelnolor.afusekt.viewModle.TVDataViewModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenbelia.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList

private const val ZERO_VALUE = 0
/**
 * Keeps the screen's selection state (videoId, mediaType, currentSeason, currentEpisode,
 * credential) in plain fields. The loaders, coroutines and click listeners below read and write
 * these fields, and they live as long as the activity does.
 */
class VideoDetailView : BaseActivity<ActivityVideoDetailViewBinding>(ActivityVideoDetailViewBinding::inflate) {
    /**
     * Holds the seasonNumber argument of the last setTvEpisodeData call.
     */
    var currentSeason = 0
    /**
     * showSeason writes the season number it shows into this field. readDb passes it to setEpisode
     * as the episode index, and the carousel and sheet callbacks pass it on to setTvEpisodeData.
     */
    var currentEpisode = 0
    var episodeAdapter: EpisodeAdapter? = null
    var seasonListAdapter: LocalSeasonListAdapter? = null
    /**
     * Holds the running movie or show load. movieDeal and tvDeal each cancel the previous job
     * before they start a new one, and onDestroy cancels the last one.
     */
    var dealJob: Job? = null

    
    var isInitialized: Boolean = false
    var detailJob: Job? = null
    /**
     * -1 means there is no item, and loadContent then does nothing. The intent default in
     * onInitViews is 0, not -1, so a missing extra still reaches the lookups, which then search by
     * id 0.
     */
    var videoId = -1
    /**
     * Only "movie" and "tv" lead anywhere in loadContent. A missing extra becomes the text "null"
     * through toString, which matches neither branch.
     */
    var mediaType = ""
    /**
     * Set only for WebDAV sources in getVideoPlayUrlForAList and cleared in loadContent.
     * goPlayView copies it into the player intent.
     */
    private var credential = ""
    val genres = ArrayList<Genre>()
    /**
     * Starts with an empty list so it can be attached in onInitViews before any credits are
     * parsed. showActors replaces the list later.
     */
    val actorAdapter = ActorAdapter().apply {
        items = ArrayList()
    }
    val tvViewModel: TVDataViewModel by viewModels()
    private val playHistoryModel = PlayHistoryModel()
    private var deviceType = "TV"
    val episodeStyle = "Horizontal"
    /**
     * Buttons whose selected state follows their focus; onInitViews wires them.
     */
    private val focusViews = ArrayList<View>()
    /**
     * An activity started through this launcher reloads the whole screen when it returns, whatever
     * its result code, so changes made there show up here.
     */
    val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        loadContent()
    }

    /**
     * Reads the extras, wires the focus listeners and list spacing, and calls loadContent last, so
     * videoId and mediaType are set before it branches. Focus goes to the play button before the
     * load starts.
     */
    override fun onInitViews() {
        // Each entry of the category map becomes a Genre in genres.
        for ((key, value) in CategoryDeal.getCategoryMap(applicationContext)) {
            genres.add(Genre(key, value))
        }
        addSpacingDecoration(binding.actorList)
        binding.actorList.adapter = actorAdapter
        videoId = intent.getIntExtra("videoId", 0)
        mediaType = intent.getStringExtra("type").toString()
        focusViews.add(binding.playBtn)
        focusViews.add(binding.more)
        focusViews.add(binding.collection)
        focusViews.add(binding.seasonBox)
        focusViews.add(binding.epStyleTrans)
        focusViews.add(binding.rePlay)
        // These info views mark themselves selected while focused, the same way the buttons in
        // focusViews do below.
        binding.fileName.setOnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        binding.sourceComing.setOnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        binding.sizeBox.setOnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        binding.joinTime.setOnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        binding.mediaInfo.setOnFocusChangeListener { v, hasFocus -> v.isSelected = hasFocus }
        for (view in focusViews) {
            view.setOnFocusChangeListener { _, hasFocus -> view.isSelected = hasFocus }
        }
        addSpacingDecoration(binding.recommendList)
        binding.playBtn.requestFocus()
        loadContent()
    }

    // The names the click helpers of this screen call its members by.
    fun showTvPopup(anchor: View, episodes: List<Any>, onSelect: (String) -> Unit) = showTvMenu(anchor, episodes.filterIsInstance<TvData>(), onSelect)
    /**
     * filterIsInstance drops every element that is not MovieData before the menu is built.
     */
    fun showMoviePopup(anchor: View, movies: List<*>, onSelect: (String) -> Unit) = showMovieMenu(anchor, movies.filterIsInstance<MovieData>(), onSelect)
    fun showListPopup(anchor: View, options: List<String>, onSelect: (String) -> Unit) = showOptionMenu(anchor, options, onSelect)
    /**
     * videoPath is the episode key that showPlay resolves, either a numeric row id or a
     * sourceFiles value.
     */
    fun playVideo(videoPath: String, selectMethod: String) = showPlay(videoPath, selectMethod)
    fun playMovieFromDatabase(movieKey: String, player: String) = dataBaseMoviePlay(movieKey, player)
    fun loadVideoInfo(item: Any) = getNfo(item)
    fun showVideoLogo(logoPath: String) = videoLogoShow(logoPath)

    /**
     * Static entry points that take the screen as their first argument and forward to its instance
     * methods, so callers without a Kotlin receiver can reach them.
     */
    companion object {
        /** ZERO_VALUE for the Java helpers that read it as VideoDetailView.ZERO_VALUE. */
        const val ZERO_VALUE = 0
        @JvmStatic fun playVideo(view: VideoDetailView, videoPath: String, player: String) = view.playVideo(videoPath, player)
        @JvmStatic fun playMovieFromDatabase(view: VideoDetailView, movieKey: String, player: String) = view.dataBaseMoviePlay(movieKey, player)
        @JvmStatic fun showPlayerMenuEnd(view: VideoDetailView, anchor: View, movieKey: String) = view.showPlayerMenuEnd(anchor, movieKey)
        @JvmStatic fun showPlayerMenu(view: VideoDetailView, anchor: View, episodeKey: String) = view.showPlayerMenu(anchor, episodeKey)
        @JvmStatic fun showMoviePopup(view: VideoDetailView, anchor: View, movies: List<*>, onSelect: (String) -> Unit) = view.showMoviePopup(anchor, movies, onSelect)
        @JvmStatic fun showSourceMenu(view: VideoDetailView, anchor: View, options: List<String>, onSelect: (String) -> Unit) = view.showOptionMenu(anchor, options, onSelect)
        @JvmStatic fun showTvDataMenu(view: VideoDetailView, anchor: View, episodes: List<TvData>, onSelect: (String) -> Unit) = view.showTvMenu(anchor, episodes, onSelect)
        // The numeric episode id is sent as text. showPlay parses it back with toIntOrNull before
        // it falls back to a sourceFiles lookup.
        @JvmStatic fun handleTvDataLongClick(view: VideoDetailView, anchor: View, episodeId: Int) = view.showPlayerMenu(anchor, episodeId.toString())
    }

    /**
     * Removes only the decoration at index 0 before adding the new one. Calling it again on the
     * same list therefore keeps a single spacing decoration instead of stacking them; the episode
     * list, for example, gets it on every tvDeal. A list that carries several decorations loses
     * only its first one.
     */
    fun addSpacingDecoration(dpad: DpadRecyclerView){
        if(dpad.itemDecorationCount> ZERO_VALUE){
            dpad.removeItemDecorationAt(ZERO_VALUE)
        }
        dpad.addItemDecoration(
            HorizontalSpaceItemDecoration(14f, 20f, 14f)
        )
    }

    /**
     * The header is made visible only for a non-empty list and is never hidden here. The adapter
     * is replaced in either case.
     */
    fun showExternalUrls(externalUrls:List<ExternalUrl>){
        if(externalUrls.isNotEmpty()){
            binding.externalUrlsText.visibility = View.VISIBLE
        }
        addSpacingDecoration(binding.externalUrlsList)
        binding.externalUrlsList.adapter = ExternalUrlsAdapter(externalUrls)
    }

    /**
     * Looks up stored media info by the item's sourceFiles value and parses its JSON into
     * VideoNfoCard rows. The database read runs on the calling thread, which is why callers wrap
     * this method in Dispatchers.IO; the view changes are posted with runOnUiThread. Another item
     * type, an empty sourceFiles or no stored row leaves the screen untouched.
     */
    fun getNfo(item: Any) {
        val fileName = when (item) {
            is MovieData -> item.sourceFiles
            is TvData -> item.sourceFiles
            else -> ""
        }
        if (fileName.isNotEmpty()) {
            val videoInfoTable = AppDatabase.getDatabase(applicationContext).getVideoInfoDao().findVideoInfo(fileName)
            if (videoInfoTable != null) {
                val listType = object : TypeToken<List<VideoNfoCard>>() {}.type
                val list: List<VideoNfoCard> = Gson().fromJson(videoInfoTable.videoInfo, listType)
                // The media-info button appears only when at least one card was parsed.
                runOnUiThread { binding.videoNfoList.adapter = VideoNfoAdapter(list); addSpacingDecoration(binding.videoNfoList); if (list.isNotEmpty()) binding.mediaInfo.visibility = VISIBLE }
            }
        }
    }

    /**
     * Collects the id, display name, logo, backdrop and path of a MovieData or TvData row and
     * passes them to goPlayView. Any other item gets -1 and empty strings but is still sent with
     * the type "tv".
     */
    private fun getVideoPlayUrlForAList(item: Any, player: String, source: VideoSource, replay: Boolean) {
        val id = when (item) {
            is MovieData -> item.id
            is TvData -> item.id
            else -> -1
        }
        // A movie is named by its tmdbId when that is set, and by its title otherwise.
        val videoName = when (item) {
            is MovieData -> item.tmdbId.ifEmpty { item.title }
            is TvData -> NameTools.displayTitle(item)
            else -> ""
        }
        val logoPath = when (item) {
            is MovieData -> item.logoPath
            is TvData -> item.logoPath
            else -> ""
        }
        val backdropPath = when (item) {
            is MovieData -> item.backdropPath
            is TvData -> item.backdropPath
            else -> ""
        }
        val path = when (item) {
            is MovieData -> NameTools.pathName(item.filePath)
            is TvData -> NameTools.pathName(item.filePath)
            else -> ""
        }
        // The player sends a WebDAV source's login with its requests.
        credential = if (source.sourceType == "webdav") Credentials.basic(source.account, source.pass, Charsets.UTF_8) else ""
        // credential has to be assigned above before goPlayView runs, because goPlayView copies it
        // into a WebDAV player intent. Every other source type clears it here.
        lifecycleScope.launch {
            val type = if (item is MovieData) "movie" else "tv"
            // The extension is the text after the last dot of the path, or empty when the path has
            // no dot. For example, "show/e01.iso" gives "iso", which sends goPlayView to VLC.
            goPlayView(
                type,
                id,
                videoName,
                path,
                path.substringAfterLast('.', ""),
                source.sourceType,
                player,
                logoPath,
                backdropPath,
                replay
            )
        }
    }

    /**
     * Each option becomes a menu item, and its title is handed back to onSelect on click. Two
     * equal options can't be told apart, because only the title is passed. Returning true marks
     * the click as handled.
     */
    fun showOptionMenu(anchor: View, options: List<String>, onSelect: (String) -> Unit) {
        val popupMenu = PopupMenu(this, anchor, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        for (option in options) {
            popupMenu.menu.add(option)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            onSelect(item.title.toString())
            true
        }
        popupMenu.show()
    }

    /**
     * The item titles double as player keys: "MPV", "EXO", "VLC" or the other_player string, which
     * goPlayView matches. Dismissing the menu returns focus to the play button.
     */
    fun showPlayerMenuEnd(anchor: View, movieId: String) {
        val popupMenu = PopupMenu(this, anchor, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        // The gravity set here replaces the END gravity passed to the constructor.
        popupMenu.gravity = Gravity.BOTTOM
        val menu = popupMenu.menu
        menu.add("MPV")
        menu.add("EXO")
        menu.add("VLC")
        menu.add(getString(R.string.other_player))
        popupMenu.setOnMenuItemClickListener { item ->
            dataBaseMoviePlay(movieId, item.title.toString())
            true
        }
        popupMenu.show()
        popupMenu.setOnDismissListener { binding.playBtn.requestFocus() }
    }

    /**
     * Lists each movie's sourceFiles text. That text is what onSelect receives and what
     * dataBaseMoviePlay falls back to when the key is not a number.
     */
    fun showMovieMenu(anchor: View, movies: List<MovieData>, onSelect: (String) -> Unit) {
        val popupMenu = PopupMenu(this, anchor, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        for (movie in movies) {
            popupMenu.menu.add(movie.sourceFiles)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            onSelect(item.title.toString())
            true
        }
        popupMenu.setOnDismissListener { binding.playBtn.requestFocus() }
        popupMenu.show()
    }

    /**
     * Fetches the show detail and the season detail over the network, merges them into tvList with
     * fillEpisodeData, saves the rows and rebinds the episode list. The loading dialog opens first
     * and is dismissed in finally, so it closes after success and after any exception. A failure
     * also shows a server-error toast; if it happens before updateAll, nothing is saved.
     */
    suspend fun setEpisode(
        tmdsId:String,
        season:Int,
        episode:Int,
        tvList:List<TvData>) {
        withContext(Dispatchers.Main){
            loadingDialog.show()
        }
        try {
            val tvDetailResponse  = withContext(Dispatchers.IO){ Api.getTvDetail(tmdsId) }
            val tvDetail = GsonBuilder().create().fromJson(tvDetailResponse, TvDetail::class.java)

            // An empty or missing IMDb id becomes the bare prefix "tt". fillEpisodeData reads that
            // value as "no IMDb link".
            val imdbId = if(tvDetail.external_ids.imdb_id.isNullOrEmpty()){
                "tt"
            }else{
                tvDetail.external_ids.imdb_id
            }

            val seasonResponse = withContext(Dispatchers.IO){ Api.getSeasonDetail(tmdsId, season) }
            val seasonBean = GsonBuilder().create().fromJson(seasonResponse, SeasonBean::class.java)

            fillEpisodeData(tvDetail,seasonBean,tvList, imdbId)

            val localDb = AppDatabase.getDatabase(applicationContext)

            // Writes the merged fields back. fillEpisodeData changed the rows of tvList in place
            // through the delegated properties at the end of the file.
            localDb.getTvDataDao().updateAll(tvList)

            val localData = localDb.getTvDataDao().findListBySeasonSource(season, tmdsId)

            withContext(Dispatchers.Main){
                // Rebinds the first localData.size items so they show the saved fields. The
                // adapter's list itself is not replaced here.
                episodeAdapter?.notifyItemRangeChanged(0, localData.size)
            }

            // episode is used as a list index, and the size check keeps it in range. With three
            // rows, an index of 3 or more skips the rating update.
            if(tvList .size> episode){
                val episodeData = tvList[episode]
                withContext(Dispatchers.Main){
                    binding.voteAverage.text = episodeData.voteAverage.toString()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main){
                Toast.makeText(applicationContext, getString(R.string.Internal_server_error), Toast.LENGTH_SHORT).show()
            }
        } finally {
            withContext(Dispatchers.Main){
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * As in showExternalUrls, the header is only ever shown here, while the adapter is always
     * replaced.
     */
    fun setStudios(studios:List<ProductionCompany>){
        if(studios.isNotEmpty()){
            binding.studioText.visibility = View.VISIBLE
        }
        val studiosAdapter = StudiosAdapter(studios, "Local","")
        addSpacingDecoration(binding.studioList)
        binding.studioList.adapter = studiosAdapter
    }

    /**
     * Offers the same four player choices as showPlayerMenuEnd, but the choice goes to showPlay
     * for an episode, with replay left false.
     */
    fun showPlayerMenu(anchor: View, episodeId: String) {
        val popupMenu = PopupMenu(this, anchor, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popupMenu.menu
        menu.add("MPV")
        menu.add("EXO")
        menu.add("VLC")
        menu.add(getString(R.string.other_player))
        popupMenu.setOnMenuItemClickListener { item ->
            showPlay(episodeId, item.title.toString())
            true
        }
        popupMenu.show()
        popupMenu.setOnDismissListener { binding.playBtn.requestFocus() }
    }

    /**
     * Lists each episode's sourceFiles text, which is the value onSelect receives. Dismissing the
     * menu returns focus to the play button.
     */
    fun showTvMenu(anchor: View, episodes: List<TvData>, onSelect: (String) -> Unit) {
        val popupMenu = PopupMenu(this, anchor, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        for (tv in episodes) {
            popupMenu.menu.add(tv.sourceFiles)
        }
        popupMenu.setOnMenuItemClickListener { item ->
            onSelect(item.title.toString())
            true
        }
        popupMenu.setOnDismissListener { binding.playBtn.requestFocus() }
        popupMenu.show()
    }

    /**
     * Requests the logo through Glide with submit, which loads the image without binding it to a
     * view. The listener only closes loadingDialog, whether the load fails or succeeds. Returning
     * false in both callbacks lets Glide carry on with its normal handling.
     */
    fun videoLogoShow(logoPath: String) {
        Glide.with(applicationContext)
            .load(
                Api.buildImageUrl(
                    applicationContext,
                    logoPath,
                    "w1280"
                )
            )
            .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingDialog.dismiss()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    loadingDialog.dismiss()
                    return false
                }

            })
            .submit()

    }

    /**
     * Resolves movieId first as a numeric row id. When it is not a number, or no row has that id,
     * it looks the movie up by sourceFiles instead. It then loads the movie's VideoSource. A
     * missing movie or source ends the coroutine without any message.
     */
    fun dataBaseMoviePlay(movieId: String, player: String, replay: Boolean = false) {
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(applicationContext)
            val movie = withContext(Dispatchers.IO) { movieId.toIntOrNull()?.let { db.getMovieDataDao().findById(it) } ?: db.getMovieDataDao().findBySourceFiles(movieId) } ?: return@launch
            val source = withContext(Dispatchers.IO) { db.getVideoSourceDao().findById(movie.sourceId) } ?: return@launch
            getVideoPlayUrlForAList(movie, player, source, replay)
        }
    }

    /**
     * Decodes each slash-separated segment on its own, so a decoded "%2F" can't change how the
     * path was split. For example, "a%20b/c+d" becomes "a b/c d", because URLDecoder also turns
     * "+" into a space. If UTF-8 were unsupported, the raw path would be returned.
     */
    fun formatFilePath(path: String): String {
        return try {
            path.split("/").joinToString("/") { URLDecoder.decode(it, "UTF-8") }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            path
        }
    }

    /**
     * Loads one episode row by episodeId and fills the play button, file, source, resolution,
     * runtime and rating views from it. It also wires the collection and overview buttons to that
     * row. Nothing happens when no row has that id. The database reads run on the calling thread,
     * and the NFO lookup and episode action setup run afterwards in a coroutine.
     */
    fun setTvEpisodeData(
        tvId: String,
        position: Int,
        seasonNumber: Int,
        episodeId: Int,
        scroller:Boolean = false
    ) {
        val db = AppDatabase.getDatabase(applicationContext)
        val tvData = db.getTvDataDao().findById(episodeId)?:return
        val fileName = tvData.cloudFileName
        val fileSize = tvData.fileSize
        currentSeason = seasonNumber
        val duration = tvData.duration
        // a duration between one minute and ten hours is stored in seconds, so the position is too
        val playedTime = if(duration in 60L..36000L){
            (tvData.playPosition * 1000L)
        }else{
            tvData.playPosition
        }
        if(scroller){
            val scroll = binding.scrollView
            val epList = binding.episodeList
            // A scroll starts only when three things hold: 300 ms have passed since the time
            // stored in the shared lastClickTime, the scroll view has content, and it is attached.
            // Calls in between are dropped.
            if(System.currentTimeMillis() - KotlinExtensionsKt.lastClickTime >= 300L
                && scroll.childCount != 0 && scroll.isAttachedToWindow){
                KotlinExtensionsKt.lastClickTime = System.currentTimeMillis()
                scroll.smoothScrollTo(0,0)
                // Scrolls to the top first, then posts the scroll to the episode list's top, so
                // the second scroll runs after the current message on the main thread.
                scroll.post{
                    scroll.smoothScrollTo(0, epList.top)
                }
            }
        }

        // With a duration of 3600 and a position of 90, playedTime is 90000. Any positive value
        // turns the button into a resume button and shows the replay button, while 0 or less
        // restores the plain play button.
        if(playedTime > 0){
            KotlinExtensionsKt.setVisibility(binding.rePlay,VISIBLE)
            binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
            binding.playBtnText.text = "${getString(R.string.continue_play)}:${TimeTool.formatDuration(this@VideoDetailView, playedTime * 10000)}"
        }else{
            KotlinExtensionsKt.setGone(binding.rePlay)
            binding.playBtnIcon.setImageResource( R.drawable.icon_play_btn)
            binding.playBtnText.text = getString(R.string.play)
        }

        // A size of 0 or less keeps whatever size text was shown before.
        if(fileSize> 0){
           binding.bytesToGigabytes.text = SystemTool.formatFileSize(fileSize)
        }
        binding.fileName.text = formatFilePath(tvData.filePath)
        // For sources that ResourceType.isThirdPartyDrive accepts, the shown name is
        // lastParentPath instead of the decoded path, or fileName when lastParentPath is empty.
        if(ResourceType.isThirdPartyDrive(tvData.sourceType)){
            binding.fileName.text = fileName.ifEmpty {
                tvData.fileName
            }
        }

        val source = db.getVideoSourceDao().findById(tvData.sourceId)
        binding.sourceComing.text =
            resources.getString(R.string.source_come) + tvData.sourceType + "-" + source?.name

        binding.pixel.text =  NameTools.resolutionLabel(tvData.fileName)
        // Both click listeners capture this tvData row. They are replaced on every call, so they
        // always act on the last episode shown.
        binding.collection.setOnClickListener {
            startActivity(Intent(this@VideoDetailView, MediaListView::class.java).apply {
                putExtra("newDataId", tvData.id)
            })
        }
        binding.overview.setOnClickListener {
            val intent = Intent(this@VideoDetailView, PosterOverviewDialog::class.java).apply {
                putExtra("videoPic", tvData.posterPath )
                putExtra("videoName", tvData.tmdbId.ifEmpty { tvData.title })
                putExtra("episodeName", "S${tvData.seasonNumber}·E${tvData.episodeNumber}·${tvData.episodeName}")
                putExtra("videoPlot", tvData.overview)
            }
            startActivity(intent)
        }

        // A runtime stored as the text "null" is cleared so the toInt below is skipped.
        // fillEpisodeData produces that text when the remote runtime is null.
        if(tvData.runtime =="null"){
            tvData.runtime = ""
        }
        if(tvData.runtime.isNotEmpty()){
            // runtime holds minutes as text, and formatRuntime turns them into hours and minutes.
            binding.runtime.text = formatRuntime(tvData.runtime.toInt())
        }
        binding.fileName.text = formatFilePath(tvData.filePath )
        if(ResourceType.isThirdPartyDrive(tvData.sourceType)){
            binding.fileName.text = fileName.ifEmpty {
                tvData.fileName
            }
        }

        // The NFO read is moved to Dispatchers.IO, and SetupEpisodeActionsTask runs after it
        // returns, back in this coroutine's main context.
        lifecycleScope.launch {
            binding.fileName.isSelected = true
            binding.overview.isSelected = true
            binding.videoYear.text = tvData.airDate
            binding.voteAverage.text = tvData.voteAverage.toString()
            withContext(Dispatchers.IO) {
                getNfo(tvData)
            }
            SetupEpisodeActionsTask(this@VideoDetailView, tvData, tvData.tvID, tvData.tvSeason).run()
        }
    }

    /**
     * Uses the same two-step lookup as dataBaseMoviePlay: numeric id first, then sourceFiles. A
     * missing episode or source stops the play request silently.
     */
    fun showPlay(episodeId: String, player: String, replay: Boolean = false) {
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(applicationContext)
            val tv = withContext(Dispatchers.IO) { episodeId.toIntOrNull()?.let { db.getTvDataDao().findById(it) } ?: db.getTvDataDao().findBySourceFiles(episodeId) } ?: return@launch
            val source = withContext(Dispatchers.IO) { db.getVideoSourceDao().findById(tv.sourceId) } ?: return@launch
            getVideoPlayUrlForAList(tv, player, source, replay)
        }
    }

    /**
     * Parses the credits JSON and keeps only cast entries whose department is "Acting" and that
     * have a profile path. Empty credits hide the header and the list. A parse failure is only
     * printed, which leaves both visible with the previous actors.
     */
    fun showActors(tvInfo: TvData) {
        if(tvInfo.credits.isNotEmpty()){
            KotlinExtensionsKt.setVisibility(binding.actorText,VISIBLE)
            KotlinExtensionsKt.setVisibility(binding.actorList,VISIBLE)
            try {
                val castSet = GsonBuilder().create().fromJson(tvInfo.credits,Casts::class.java)
                val actorList  = ArrayList<Cast>()
                if(castSet.cast!= null){
                    castSet.cast.forEach { cast ->
                        if(cast.known_for_department == "Acting" && cast.profile_path!= null){
                            actorList.add(cast)
                        }
                    }
                    actorAdapter.apply {
                        items = actorList
                        notifyDataSetChanged()
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }else{
            KotlinExtensionsKt.setGone(binding.actorText)
            KotlinExtensionsKt.setGone(binding.actorList)
        }
    }

    /**
     * Finds the first play-history row recorded under title and returns the episode row whose
     * sourceFiles matches that history row's id. It returns null when there is no history.
     * seasonInfoSet uses the result to open the season that was played last.
     */
    suspend fun getTvForTvHistory(title: String, name: String): TvData? {
        val db = AppDatabase.getDatabase(applicationContext)
        val historyData = withContext(Dispatchers.IO) {
            listOfNotNull(db.getPlayHistoryDao().findListByVideoId(title).firstOrNull())
        }
        if (historyData.isEmpty()) {
            return null
        }
        val history = historyData.firstOrNull() ?: return null
        Log.d("history", history.videoName)
        return withContext(Dispatchers.IO) {
            db.getTvDataDao().findBySourceFiles(history.id)
        }
    }

    /**
     * Refreshes the actor list from this row, stores the season in currentEpisode and publishes
     * the show and season as new TvListParams on tvViewModel.paramsFlow.
     */
    private fun showSeason(tvInfo: TvData, season: Int) {
        showActors(tvInfo)
        if (tvInfo.tmdbId.isNotEmpty()) {
            DanmuAutoImportBean("tv_series", tvInfo.tmdbId, "tmdb", season)
        }
        currentEpisode = season
        tvViewModel.paramsFlow.value = TVDataViewModel.TvListParams(tvInfo, season)
    }

    /**
     * Takes one of two routes. While the in-app players are in use and a player other than
     * other_player is chosen, it starts a player activity with the item's data as extras.
     * Otherwise it builds a URL from the row's VideoSource and hands it to an outside app through
     * playWithOtherApp. msg carries the path that getVideoPlayUrlForAList computed.
     */
    private fun goPlayView(
        type: String,
        id: Int,
        name: String,
        msg: String,
        extension: String,
        sourceType: String,
        player: String,
        videoLogo: String,
        backgroundUrl: String,
        replay: Boolean
    ) {
        if (!useThirdPartyPlayer() && player != getString(R.string.other_player)) {
            // SMB sources and .iso files always go to PlayViewVlc, whatever player was picked.
            // Otherwise "VLC" and "EXO" pick their own activities, and any other key, "MPV"
            // included, opens PlayViewMpv.
            val intent = if (sourceType != "SMB" && extension != "iso") {
                when (player) {
                    "VLC" -> Intent(this, PlayViewVlc::class.java)
                    "EXO" -> Intent(this, PlayViewExo2::class.java)
                    else -> Intent(this, PlayViewMpv::class.java)
                }
            } else {
                Intent(this, PlayViewVlc::class.java)
            }
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("msg", msg)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("videoLogo", videoLogo)
            intent.putExtra("backgroundUrl", backgroundUrl)
            intent.putExtra("replay", replay)
            if (sourceType == "webdav") {
                // Only WebDAV intents carry the credential set in getVideoPlayUrlForAList.
                intent.putExtra("credential", credential)
            }
            startActivity(intent)
            return
        }
        var sourceId = ""
        val db = AppDatabase.getDatabase(applicationContext)
        var source: VideoSource? = null
        // The row is read again by id on the calling thread. getVideoPlayUrlForAList passes only
        // "tv" or "movie" as the type.
        if (type == "tv") {
            val tv = db.getTvDataDao().findById(id)!!
            sourceId = tv.sourceId
            source = db.getVideoSourceDao().findById(tv.sourceId)
        }
        if (type == "movie") {
            val movie = db.getMovieDataDao().findById(id)!!
            sourceId = movie.sourceId
            source = db.getVideoSourceDao().findById(movie.sourceId)
        }
        if (source != null) {
            // Encoded once here and shared by the SMB and WebDAV branches. Other source kinds use
            // msg as it is.
            val password = Uri.encode(source.pass)
            val username = Uri.encode(source.account)
            val sourceKind = source.sourceType
            if (sourceKind == "SMB") {
                // The host is the part of rootPath before the first "*". Username and password go
                // into the URL percent-encoded.
                val host = source.id.split("*")[0]
                playWithOtherApp("smb://$username:$password@$host$msg")
                return
            }
            if (sourceKind == "webdav") {
                val scheme = source.path.split("://")[0]
                val hostPath = source.path.split("://")[1]
                val relativePath = msg.replace(source.path, "")
                val webdavUrl = "$scheme://$username:$password@$hostPath$relativePath"
                Log.d("webdavUrl", "$scheme://$hostPath$relativePath")
                playWithOtherApp(webdavUrl)
                return
            }
            // Any other source kind opens msg directly.
            playWithOtherApp(msg)
            return
        }
        lifecycleScope.launch {
            Log.d("goPlayView", sourceId)
        }
        // Reached only when no VideoSource was found for the row. The screen then closes with
        // result code 10002.
        loadingDialog?.dismiss()
        setResult(10002)
        finish()
    }

    /**
     * Serves both the first load and the reloads from startActivityLauncher. It clears credential
     * so a previous WebDAV login is not carried into the new load, then branches on mediaType.
     */
    fun loadContent() {
        if (videoId == -1){
            return
        }
        credential = ""
        if (mediaType=="movie"){
           movieDeal()
        }
        if (mediaType== "tv"){
            tvDeal()
        }
    }

    /**
     * Builds fresh episode and season adapters and wires the episode callbacks. It then cancels
     * any earlier load and starts a new one that reads the show row, sets up the seasons and hands
     * off to the scope-taking tvDeal.
     */
    private fun tvDeal() {
        episodeAdapter = EpisodeAdapter(
            createGenericDiffCallback(TvDetailDataDiff())
        )
        KotlinExtensionsKt.setVisibility(binding.epStyleTrans,VISIBLE)
        addSpacingDecoration(binding.episodeList)
        binding.episodeList.adapter = episodeAdapter

        seasonListAdapter = LocalSeasonListAdapter(
            createGenericDiffCallback(ShowItemDiff())
        ).also {
            // Season 1 starts out selected. seasonInfoSet moves the highlight when history or the
            // season rows point elsewhere.
            it.selectedSeason = 1
        }
        addSpacingDecoration(binding.seasonPosterList)
        binding.seasonPosterList.adapter = seasonListAdapter

        // readDb ignores results that did not come from the network. For network results it merges
        // remote metadata into the shown rows through setEpisode, using the first row's tmdbId and
        // season.
        episodeAdapter?.tvDealCallback = object :EpisodeAdapter.TvDealCallback{
            override fun readDb(
                tables: List<Any?>,
                isNet: Boolean
            ) {
                if (!isNet) {
                    return
                }
                val tvList = tables.filterIsInstance<TvData>()
                val tv = tvList.firstOrNull() ?: return
                lifecycleScope.launch {
                    setEpisode(tv.tmdbId, tv.seasonNumber, currentEpisode, tvList)
                }
            }

            // Fills the detail panel for the episode that the carousel reports.
            override fun onCarouselItem(position: Int, item: TvDetailData) {
                setTvEpisodeData(item.tvID, currentEpisode, position, item.id)
            }
        }

        binding.episodeList.setFocusOutAllowed(false, false)
        binding.episodeList.setFocusOutSideAllowed(false, false)
        // Cancelling first keeps two show loads from running side by side when loadContent is
        // called again.
        dealJob?.cancel()
        dealJob = lifecycleScope.launch {
            val db = AppDatabase.getDatabase(applicationContext)
            // items holds at most one row, so usefulInfo below is either that row or null.
            // seasonInfoSet receives the same row in both cases.
            val items = withContext(Dispatchers.IO) { listOfNotNull(db.getTvDataDao().findById(videoId)) }
            if (items.isEmpty()) {
                return@launch
            }
            observeTvData(this@VideoDetailView, items.first())
            val usefulInfo = items.firstOrNull { it.imdbId.isNotEmpty() }
            seasonInfoSet(usefulInfo?:items.first())
            // This is the overload that takes the coroutine scope, not a recursive call to this
            // method.
            tvDeal(this)
        }
    }

    /**
     * Works in whole minutes, with hours from integer division. For example, 45 gives "45" plus
     * the minute text, 120 gives "2" plus the hour text, and 135 gives 2 hours and 15 minutes.
     */
    fun formatRuntime(runtime: Int): String {
        if(runtime < 60){
            return "${runtime}${resources.getString(R.string.minute)}"
        }
        val hours = kotlin.math.floor((runtime / 60).toDouble()).toInt()
        val minutes = runtime - hours * 60
        return if (minutes == 0) {
            "${hours}${resources.getString(R.string.hour)}"
        } else {
            "${hours}${resources.getString(R.string.hour)}${minutes}${resources.getString(R.string.minute)}"
        }
    }

    /**
     * Only the first launch is kept in dealJob, so a reload or onDestroy cancels MovieDealAction.
     * The second launch reads the movie row for the file name, logo and NFO panel, and it ends
     * with lifecycleScope.
     */
    private fun movieDeal() {
        val db = AppDatabase.getDatabase(applicationContext)
        dealJob?.cancel()
        dealJob = lifecycleScope.launch { MovieDealAction(db, this@VideoDetailView)() }

        lifecycleScope.launch {
            val movie = withContext(Dispatchers.IO) { db.getMovieDataDao().findById(videoId) } ?: return@launch
            // Movies have no episode list, so the episode style toggle is hidden.
            KotlinExtensionsKt.setGone(binding.epStyleTrans)
            binding.fileName.visibility = View.VISIBLE
            binding.fileName.text = formatFilePath(movie.filePath)
            binding.fileName.isSelected = true
            videoLogoShow(movie.logoPath)
            withContext(Dispatchers.IO) {
                getNfo(movie)
            }
            setupOverviewFocus(true)
        }
    }

    private fun playWithOtherApp(url: String) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            intent.setDataAndType(Uri.parse(url), "video/*")
            startActivity(Intent.createChooser(intent, "选择播放器"))
        } catch (e: Exception) {
            Toast.makeText(applicationContext, "无法跳转，无相关应用可转", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Assumes at least one season row for tvData.title; tvSeasonList.first() throws
     * NoSuchElementException on an empty list.
     */
    suspend fun seasonInfoSet(
       tvData: TvData
    ) {

        // Reads the season rows on Dispatchers.IO.
        val tvSeasonList = withContext(Dispatchers.IO){
            loadSeasonList(tvData, this@VideoDetailView)
        }

        // The mismatch box shows only when the show's season count is known (not 0) and differs
        // from the number of rows found. For example, 5 seasons with 3 found shows the box, while
        // 3 with 3 or 0 with 3 does not.
        if (tvData.seasonCount != 0&&
            tvData.seasonCount != tvSeasonList.size
        ) {
            binding.seasonNumber.text =
                "总${tvData.seasonCount}季（找到${tvSeasonList.size}季）"
            KotlinExtensionsKt.setVisibility(binding.seasonBox,VISIBLE)
        }

        val title = tvData.tmdbId.ifEmpty {
            tvData.title
        }

        // History decides the opening season. currentSeason0 is the episode played last, or null.
        val currentSeason0 = getTvForTvHistory(title, tvData.title)

        KotlinExtensionsKt.setVisibility(binding.episodeList,VISIBLE)
        // The season strip appears only for two or more seasons. A hidden view slides in, and a
        // visible one simply stays visible. The click listener maps a strip position to that
        // season's number.
        if (tvSeasonList.size > 1) {
            if (binding.seasonTitle.visibility == View.GONE){
                AnimationTools.instance.slideInFromTop(binding.seasonTitle)
            }else{
                KotlinExtensionsKt.setVisibility(binding.seasonTitle,VISIBLE)
            }
            if (binding.seasonPosterList.visibility == View.GONE){
                AnimationTools.instance.slideInFromTop(binding.seasonPosterList)
            }else{
                KotlinExtensionsKt.setVisibility(binding.seasonPosterList,VISIBLE)
            }
            seasonListAdapter?.submitList(tvSeasonList)
            seasonListAdapter?.seasonInfoListener = { position: Int ->
                showSeason(tvData, tvSeasonList[position].seasonNumber)
            }
        }


        // Uses the season from history when there is one, and the first season row otherwise.
        val seasonInt = currentSeason0?.seasonNumber?:tvSeasonList.first().seasonNumber

        // Moving the highlight rebinds both the old item and the new item so each redraws. Nothing
        // is rebound when the season is already the selected one.
        seasonListAdapter?.apply {
            if(seasonInt != selectedSeason){
                val oldIndex = currentList.indexOfFirst { it.seasonNumber == selectedSeason }
                notifyItemChanged(oldIndex)
                selectedSeason =seasonInt
                val newIndex = currentList.indexOfFirst { it.seasonNumber == selectedSeason }
                notifyItemChanged(newIndex)
            }
        }

        showSeason(tvData, seasonInt)
    }

    /**
     * Sets up a horizontal category row with a single spacing decoration and a new adapter.
     */
    fun setCategories(categories:ArrayList<CategoryBean>){
        binding.categoryList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        if(binding.categoryList.itemDecorationCount> ZERO_VALUE){
            binding.categoryList.removeItemDecorationAt(ZERO_VALUE)
        }
        // Sets the app-wide hasAnimation flag to whether any category has id 16.
        MyAppConfig.getInstance().hasAnimation=
            categories.isNotEmpty()&& categories.any { it.id == 16 }

        binding.categoryList.addItemDecoration(
            HorizontalSpaceItemDecoration(14f, 10f, 10f)
        )
        binding.categoryList.adapter = VideoDetailCategoryAdapter(categories)
    }

    /**
     * Merges remote show and season metadata into the local episode rows in place. The first pass
     * copies per-episode fields wherever a remote episode has the same season and episode numbers.
     * Whenever the season has an episode list, it also sets the IMDb id, content rating, studios
     * and external links on every row. The second pass fills anything still empty with show-level
     * values or placeholders.
     */
    private fun fillEpisodeData(
        details: TvDetail,
        tvSeason: SeasonBean,
        localEpisodeList: List<TvData>,
        imdb:String
    ) {

        if (tvSeason.episodes != null) {
            localEpisodeList.forEach { local ->
                tvSeason.episodes.forEach { remote ->
                    if (remote.season_number == local.seasonNumber &&
                        remote.episode_number == local.episodeNumber) {
                        local.seriesOverview = details.overview
                        local.airDate = tvSeason.air_date?:details.first_air_date
                        local.tvEpisodeOverview = remote.overview.ifEmpty { details.overview  }
                        local.episodeName = remote.name.ifEmpty { "第${local.episodeNumber}集" }
                        local.tvSeasonPosterPath= tvSeason.poster_path?:""
                        local.stillPath = remote.still_path ?:""
                        // If the season has no poster, the row's own poster, or failing that its
                        // backdrop, is used. The still image uses the same chain just below.
                        if(local.tvSeasonPosterPath.isEmpty()){
                            local.tvSeasonPosterPath = local.coverPath.ifEmpty {
                                local.backdropPath
                            }
                        }
                        if(local.stillPath.isEmpty()){
                            local.stillPath = local.coverPath.ifEmpty {
                                local.backdropPath
                            }
                        }
                        local.runtime = remote.runtime.toString().ifEmpty {  "0" }
                        // The rating on screen is the fallback when the remote rating is 0.0. It
                        // is parsed from the view's text, and an empty text counts as 0.0.
                        val voteAverage =binding.voteAverage.text.run { if (isNotEmpty()) this.toString().toDouble() else 0.0 }

                        if(remote.vote_average == 0.0){
                            local.voteAverage =  voteAverage
                        }else{
                            local.voteAverage = remote.vote_average?:0.0
                        }
                        local.credits = Gson().toJson(tvSeason.credits)
                    }
                }
                local.imdbId = imdb
                val contentRatingsList = details.content_ratings.results
                // Counts each non-empty rating across all entries and keeps the most frequent one;
                // for "PG", "12", "PG" it stores "PG". On a tie the rating counted first wins,
                // because the map keeps insertion order. With no ratings, "HAVENO" is stored.
                val ratingCounts = mutableMapOf<String, Int>()
                for (result in contentRatingsList) {
                    if (result.rating.isNotEmpty()) {
                        ratingCounts[result.rating] = (ratingCounts[result.rating] ?: 0) + 1
                    }
                }
                val usRating = ratingCounts.maxByOrNull { it.value }?.key?:"HAVENO"
                local.contentRating = usRating
                details.production_companies?.run {
                    local.productionCompanies = Gson().toJson(this)
                }
                val urlList = ArrayList<ExternalUrl>()
                // The "tt" placeholder from setEpisode means there is no IMDb id, so only the TMDB
                // link is added.
                if(local.imdbId!= "tt"){
                    urlList.add(ExternalUrl("IMDB","https://www.imdb.com/title/${local.imdbId}"))
                }
                urlList.add(ExternalUrl("TMDB","https://www.themoviedb.org/tv/${details.id}"))

                local.externalUrls = Gson().toJson(urlList)
            }
        }

        // Runs even when the season has no episode list, so every row ends up with an air date, an
        // overview, a name, images, a runtime of at least "0", credits and a season count.
        localEpisodeList.forEach { local ->
            if(local.airDate.isEmpty()){
                local.airDate = tvSeason.air_date ?: details.first_air_date
            }
            if(local.tvEpisodeOverview.isEmpty()){
                local.tvEpisodeOverview = details.overview
            }
            if(local.episodeName.isEmpty()){
                local.episodeName = "第${local.episodeNumber}集"
            }
            if(local.tvSeasonPosterPath.isEmpty()){
                local.tvSeasonPosterPath = local.coverPath.ifEmpty {
                    local.backdropPath
                }
            }
            if(local.stillPath.isEmpty()){
                local.stillPath = local.coverPath.ifEmpty {
                    local.backdropPath
                }
            }
            if(local.runtime.isEmpty()){
                local.runtime = "0"
            }
            val voteAverage =binding.voteAverage.text.run { if (isNotEmpty()) this.toString().toDouble() else 0.0 }

            if(local.voteAverage == 0.0){
                local.voteAverage =  voteAverage
            }
            if(local.credits.isEmpty()){
                local.credits = Gson().toJson(tvSeason.credits)
            }
            // The number of seasons in the show detail, which seasonInfoSet later compares with
            // the season rows found.
            local.seasonCount = details.seasons.size
            local.tagline = details.tagline ?: ""
            if(local.imdbId.isEmpty()){
                local.imdbId = imdb
            }
        }

    }

    /**
     * The overview follows its focus with its selected state. When isFirst is set, the file name
     * is also marked selected after a 200 ms delay.
     */
    fun setupOverviewFocus(isFirst:Boolean){
        binding.overview.setOnFocusChangeListener { _, hasFocus ->
            binding.overview.isSelected = hasFocus
        }
        if(isFirst){
            binding.overview.postDelayed({
                binding.fileName.isSelected = true
            },200)
        }
    }

    /**
     * Cancels only dealJob. The other coroutines here are launched in lifecycleScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        dealJob?.cancel()
    }

    /**
     * Fills the recommendation row from one of three sources. For a movie with getRecommend false,
     * it uses the movies sharing categoryId when there are at least two. Otherwise, with the
     * useTmdbSimilarData setting off, it uses local shows or movies from findSimilar; with the
     * setting on, it uses similar titles from TmdbDataTools. The database and TMDB calls run on
     * the calling dispatcher.
     */
    suspend fun setRecommend(
        targetId: String,
        getRecommend: Boolean,
        isTv: Boolean,
        keyWord: String,
        libraryName: String,
        categoryId: String
    ) {
        val db = AppDatabase.getDatabase(applicationContext)
        if(!isTv&&!getRecommend){
            val collectionList = db.getMovieDataDao().findByCollection(categoryId)
            Log.d("movieRecommendList", collectionList.toString())
            // A collection of one, the movie alone, falls through to the similar-title lookup.
            // This branch leaves the header and list visibility as they were.
            if(collectionList.size > 1){
                binding.recommendText.text = libraryName
                val collectionAdapter = VideoListAdapterDiff(
                    createGenericDiffCallback(MovieAllDataDiff()),
                    "showCollection"
                )
                binding.recommendList.adapter = collectionAdapter
                collectionAdapter.submitList(collectionList)
                return
            }
        }
        // The setting defaults to false, so the local database is used unless TMDB similar data
        // was turned on.
        val useTmdb = SpUtil.getInstance().getBoolean2(applicationContext,"useTmdbSimilarData",false)
        if(!useTmdb){
            // In both local branches and the TMDB branch, the header and list are hidden for an
            // empty result and shown otherwise, and the adapter is replaced either way.
            if(isTv){
                val similarTvList = db.getTvDataDao().findSimilar(keyWord, targetId)
                if(similarTvList.isEmpty()){
                    KotlinExtensionsKt.setGone(binding.recommendText)
                    binding.recommendList.isVisible = false
                }else{
                    KotlinExtensionsKt.setVisibility(binding.recommendText,VISIBLE)
                    binding.recommendList.isVisible = true
                }
                VideoListAdapterDiff(
                    createGenericDiffCallback(TvAllDataDiff()),
                    mediaType
                ).also {
                    it.submitList(similarTvList)
                    binding.recommendList.adapter = it
                }
                return
            }
            val movieSimilarList = db.getMovieDataDao().findSimilar(keyWord, targetId)
            if(movieSimilarList.isEmpty()){
                KotlinExtensionsKt.setGone(binding.recommendText)
                binding.recommendList.isVisible = false
            }else{
                KotlinExtensionsKt.setVisibility(binding.recommendText,VISIBLE)
                binding.recommendList.isVisible = true
            }
            VideoListAdapterDiff(
                createGenericDiffCallback(MovieAllDataDiff()),
                mediaType
            ).also {
                it.submitList(movieSimilarList)
                binding.recommendList.adapter = it
            }
            return
        }
        // TmdbDataTools receives the targetId and whether the item is a show.
        val similarList = TmdbDataTools.getSimilarMovies(applicationContext,targetId,isTv)
        VideoListAdapterDiff(  createGenericDiffCallback(NowPlayingDataDiff()),
            mediaType
        ).also {
            if(similarList.isEmpty()){
                KotlinExtensionsKt.setGone(binding.recommendText)
                binding.recommendList.isVisible = false
            }else{
                KotlinExtensionsKt.setVisibility(binding.recommendText,VISIBLE)
                binding.recommendList.isVisible = true
            }
            it.submitList(similarList)
            binding.recommendList.adapter = it
        }
    }

    /** The episodes the list shows (the list last submitted to episodeAdapter); the episode sheet pages through it. */
    val tvDataList: List<TvDetailData> get() = episodeAdapter?.currentList.orEmpty()
    /** Shows the episode picked at position in the episode sheet, as a click on the list does. */
    fun changeTvEpByPosition(list: List<TvDetailData>, position: Int) {
        // A position outside the list is ignored.
        val item = list.getOrNull(position) ?: return
        setTvEpisodeData(item.tvID, currentEpisode, position, item.id)
    }
    /** The observed episode list applied to the screen, and the show's rows read again. */
    suspend fun tvDealState(tvData: TvData, state: List<*>) = applyEpisodeList(this, tvData, state.filterIsInstance<TvDetailData>())
    suspend fun tvDealRefresh(tvData: TvData) = loadEpisodeList(this, tvData)
}

/** The extension helpers under the file-class name this screen calls them by. */
private object KotlinExtensionsKt {
    /**
     * Both forward to the extension functions. Their receivers are nullable, so a null view can be
     * passed.
     */
    fun setVisibility(view: View?, visibility: Int) = view.setVisibility(visibility)
    fun setGone(view: View?) = view.setGone()
    /** The click time shared by the debounces (cachedTimestamp in KotlinExtensions). */
    var lastClickTime by ::cachedTimestamp
}

// The entities' fields under the names this screen reads them by.
private val MovieData.tmdbId get() = tmdbid
private val MovieData.title get() = videoName
private val MovieData.filePath get() = path
private val MovieData.logoPath get() = logo
private val TvData.tmdbId get() = tmdbid
private val TvData.title get() = tvName
private val TvData.filePath get() = path
private val TvData.logoPath get() = logo
/**
 * The name shown for third-party drive sources in setTvEpisodeData.
 */
private val TvData.cloudFileName get() = lastParentPath
private val TvData.fileSize get() = size
/**
 * Read as the total in setTvEpisodeData's unit check, next to progress as the position.
 */
private val TvData.duration get() = progressTotal
private val TvData.playPosition get() = progress
private val TvData.seasonNumber get() = tvSeason
private val TvData.episodeNumber get() = tvEpisode
private val TvData.coverPath get() = posterPath
/**
 * Delegated vars read and write the entity's own property, so an assignment such as episodeName =
 * x sets tvEpisodeName. This is how fillEpisodeData's changes reach updateAll.
 */
private var TvData.episodeName by TvData::tvEpisodeName
private var TvData.airDate by TvData::firstAirDate
private var TvData.stillPath by TvData::tvEpisodePosterPath
private var TvData.seriesOverview by TvData::overview
private var TvData.credits by TvData::actor
private var TvData.contentRating by TvData::certification
private var TvData.seasonCount by TvData::seasonTotalNumber
