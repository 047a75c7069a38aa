/*
 * Builds a home screen for one media source and a detail panel for the item the user focuses. A
 * background coroutine reads the source's cached data and wraps each section in a VideoType row
 * with its own inner list adapter: the play list, the main library, the collection and up to three
 * library rows. It then hands the rows to a vertical outer adapter on the main thread, and the
 * commit of that list closes the loading dialog opened at start. An EventBus subscriber receives a
 * focused history item, fills the detail box and wires its play and detail buttons. Play gathers
 * playback info, the stream URL, intro times and saved stream choices before it starts the player
 * chosen in settings.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyApplication
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.ImageTags
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.bean.ProviderIds
import com.pelnolor.afusekt.bean.SaveLocalDataBean
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.databinding.FragmentMediaBinding
import com.pelnolor.afusekt.interfacePack.DiffUtils
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.MediaRecyclerSeeAllData
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key for the video source id. onCreate and newInstance write the same literal "param1"
 * instead of this constant, so the three spellings have to stay equal.
 */
private const val ARG_PARAM1 = "param1"

/**
 * The "see all" tile that heads a library row: VideoItemClickListener opens type "EJ" as the library
 * serverId holds, listing includeItemTypes (mediaType).
 */
private fun MediaRecyclerSeeAllData.Companion.fromItem(library: Item, includeItemTypes: String) = EmbyMovieItem(
    backdropImageTags = ArrayList<String>(), id = "-1", bitrate = null, height = null, width = null, size = null,
    imageTags = ImageTags("", "", ""), isFolder = false, productionYear = "", endDate = "", canDelete = false,
    canDownload = false, status = "", mediaType = includeItemTypes, name = library.name, runTimeTicks = 0L,
    serverId = library.id, type = "EJ", userData = null, supportsSync = false, providerIds = null, indexNumber = 0,
    parentIndexNumber = 0, seasonId = "", SeasonName = "", seriesId = "", seriesName = "",
    parentBackdropImageTags = ArrayList(), seriesPrimaryImageTag = "", primaryImageItemId = null,
    primaryImageTag = null, parentId = "", domain = "", userId = "", token = null, sourceId = null,
    sourceType = null, backup = null, sourceName = null, overview = null, genreItems = null, genres = null
)

/**
 * A simple [Fragment] subclass.
 * Use the [MediaFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MediaFragment : BaseFragment<FragmentMediaBinding>(FragmentMediaBinding::inflate) {
    // Id of the local video source, read from arguments in onCreate. When it is null,
    // getMediaDataFromLocal returns before it builds any row.
    private var videoSourceId: String? = null
    // Rows of the home screen in display order. They are filled from the IO coroutine and then
    // copied into the outer adapter. updateAdapters matches rows by their title text, so a row's
    // title decides which cached data it receives.
    val videoList = ArrayList<VideoType>()
    // Outer vertical adapter, one entry per VideoType row, diffed with VideoTypeItemDiff. Its
    // listener is used only to show or hide the loading dialog.
    val mediaSourceRecyclerAdapter = VideoTypeRecyclerAdapterDiff(
        SystemTool.createGenericDiffCallback(
            VideoTypeItemDiff()
        )
    )

    // Attaches the layout manager and the outer adapter before loading starts, so the later
    // submitList in updateAdapters has a bound list to fill. It also shows the dialog first, so
    // the user sees it until the rows commit.
    private fun initView() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.mediaSourceList.layoutManager = layoutManager
        binding.mediaSourceList.adapter = mediaSourceRecyclerAdapter
        mediaSourceRecyclerAdapter.itemClickListener = object : OnItemClickBoolListener {
            override fun onItemClick(show: Boolean) {
                // Dialog changes are skipped when the fragment has no activity or the activity is
                // finishing, so no dialog is shown over a closing screen.
                if (activity != null && !requireActivity().isFinishing) {
                    if (show) {
                        alertDialog?.show()
                    } else alertDialog?.dismiss()
                }
            }
        }
        // Shown here and dismissed by the commit callback at the end of updateAdapters. A load
        // that returns early leaves it to the adapter listener.
        alertDialog?.show()
        getMediaDataFromLocal()
    }

    // Wraps an item-specific DiffUtils in the shared generic diff callback, so every section
    // adapter is built the same way whatever its item type.
    private fun <T : Any> createVideoListAdapter(diffUtils: DiffUtils<T>): VideoListAdapterDiff<T> {
        return VideoListAdapterDiff(SystemTool.createGenericDiffCallback(diffUtils))
    }

    private fun getMediaDataFromLocal() {
        // Runs in a new IO scope that is separate from the fragment lifecycle. The fragment must
        // still be attached while it runs, because requireContext and getString are called inside
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            // 初始化适配器
            val playListAdapter = createVideoListAdapter(EmbyHistoryItemDiff())
            val nextUpAdapter = createVideoListAdapter(EmbyHistoryItemDiff())
            val libraryAdapter = createVideoListAdapter(EmbyFolderItemDiff())
            val collectionAdapter = createVideoListAdapter(EmbyMovieItemDiff())
            // With no source id, the coroutine ends before any row is added or any adapter is
            // filled.
            val sourceId = videoSourceId ?: return@launch
            // No stored source for this id also ends the load early. videoList then stays empty
            // and updateAdapters is never reached.
            val localVideoSource =
                AppDatabase.getDatabase(requireContext()).getVideoSourceDao().findById(sourceId)
                    ?: return@launch

            // The user id is the part of the stored id before the first "*". For example, "u1*srv"
            // gives "u1", and an id without "*" is used whole.
            val userId = localVideoSource.id.split("*")[0]
            // The source's path serves as the base URL and is copied onto library folder items as
            // their domain.
            val baseUrl = localVideoSource.path

            // 设置数据源
            listOf(playListAdapter, nextUpAdapter, libraryAdapter, collectionAdapter).forEach {
                // The four section adapters all get the same source record; the per-library
                // adapters receive it further down.
                it.videoSource = localVideoSource
            }

            // Cached data saved for this source. When it is null, no rows are added and
            // updateAdapters is not called.
            val dataTmp = SystemTool.getSaveLocalData(requireContext(), sourceId)
            dataTmp?.let { data ->
                val hideHistory = SpUtil.get().getBoolean(requireContext(), getString(R.string.hide_history), false)

                // 播放列表 (使用 hideHistory 判断是否显示)
                data.history?.let { history ->
                    if (!history.items.isNullOrEmpty()) {
                        // The play list row is added only when history has items. hideHistory does
                        // not remove the row; it only sets the row's visibility flag to false, so
                        // updateAdapters still fills it.
                        videoList.add(VideoType(getString(R.string.play_list), playListAdapter, "all", !hideHistory, localVideoSource))
                    }
                }

                // 主库
                data.embyFolder?.let { folder ->
                    folder.items.forEach {
                        // Connection details are copied onto each folder item in place, so each
                        // library entry carries domain, user, source type, token and source id of
                        // its own.
                        it.domain = baseUrl
                        it.userId = userId
                        it.sourceType = localVideoSource.sourceType
                        it.token = localVideoSource.token
                        it.sourceId = localVideoSource.id
                    }
                    // The main library row is always added when folders exist. Its visibility
                    // follows the source's show flag.
                    videoList.add(VideoType(getString(R.string.main_library), libraryAdapter, "mediaSource", localVideoSource.show, localVideoSource))

                    // 收藏
                    data.collection?.let {
                        // The collection row sits inside the folder branch, so cached collection
                        // data without library folders adds no row.
                        videoList.add(VideoType(getString(R.string.main_collection), collectionAdapter, "EJCateGory", localVideoSource.show, localVideoSource))
                    }

                    // 分库内容
                    folder.items?.take(3)?.forEach { item ->
                        if (item.videoData != null) {
                            // Each library row gets a separate adapter, because each one shows a
                            // different folder's items.
                            val adapter = createVideoListAdapter(EmbyMovieItemDiff()).apply {
                                videoSource = localVideoSource
                            }
                            // Maps the folder's collection type to the item type that row lists;
                            // for example "tvshows" becomes "Series", and an unknown type becomes
                            // "".
                            val resolveType = when (item.collectionType) {
                                "movies" -> "Movie"
                                "tvshows" -> "Series"
                                "boxsets" -> "BoxSet"
                                "livetv" -> "TvChannel"
                                else -> ""
                            }
                            // The row keeps the folder id; updateAdapters' else branch uses that
                            // id to find this folder again and fill the row's adapter.
                            videoList.add(VideoType(item.name, adapter, "EJ", localVideoSource.show, localVideoSource, item.id, resolveType))
                        }
                    }
                }

                // 更新适配器数据
                updateAdapters(data, playListAdapter, nextUpAdapter, libraryAdapter, collectionAdapter)
            }
        }
    }


    // Fills each row's inner adapter from the cached data, picking the branch by the row's title.
    // Inner submitList calls run on the calling IO thread, and only the outer list submission
    // switches to Main.
    private suspend fun updateAdapters(
        data: SaveLocalDataBean,
        playListAdapter: VideoListAdapterDiff<EmbyHistoryItem>,
        nextUpAdapter: VideoListAdapterDiff<EmbyHistoryItem>,
        libraryAdapter: VideoListAdapterDiff<Item>,
        collectionAdapter: VideoListAdapterDiff<EmbyMovieItem>
    ) {
        // Titles are compared with getString at run time, so a library named the same as a fixed
        // section title would take that section's branch.
        for (item in videoList) {
            when (item.typeText) {
                // The play list gets the history items as they are, without a "see all" tile.
                getString(R.string.play_list) -> {
                    data.history?.let { history ->
                        playListAdapter.submitList(history.items)
                    }
                }

                getString(R.string.next_up) -> {
                    data.nextUp?.let { nextUp ->
                        nextUpAdapter.submitList(nextUp.items)
                    }
                }

                // The main library gets the folder list itself, whose items received connection
                // details earlier.
                getString(R.string.main_library) -> {
                    data.embyFolder?.let { folder ->
                        libraryAdapter.submitList(folder.items)
                    }
                }

                getString(R.string.main_collection) -> {
                    data.collection?.let { collection ->
                        // 超过 12 条时在最前面插入一个"查看全部"项
                        val resultList = if (collection.size > 12) {
                            // The tile is marked by id "-1" and type "EJCateGory" and is named
                            // after the collection row. Every other field gets an empty or null
                            // value only to satisfy the constructor.
                            val seeAllData = EmbyMovieItem(
                                backdropImageTags = ArrayList<String>(),
                                id = "-1",
                                imageTags = ImageTags("", "", ""),
                                isFolder = false,
                                productionYear = "",
                                endDate = "",
                                canDelete = false,
                                canDownload = false,
                                communityRating = 0.0,
                                status = "",
                                mediaType = "",
                                name = getString(R.string.main_collection),
                                runTimeTicks = 0L,
                                serverId = "",
                                type = "EJCateGory",
                                userData = null,
                                supportsSync = false,
                                providerIds = ProviderIds(null, null, null, null),
                                indexNumber = 0,
                                parentIndexNumber = 0,
                                seasonId = "",
                                SeasonName = "",
                                seriesId = "",
                                seriesName = "",
                                parentBackdropImageTags = ArrayList<String>(),
                                seriesPrimaryImageTag = "",
                                parentId = "",
                                domain = "",
                                userId = "",
                                bitrate = null, height = null, width = null, size = null, primaryImageItemId = null, primaryImageTag = null,
                                token = null, sourceId = null, sourceType = null, backup = null, sourceName = null, overview = null,
                                genreItems = null, genres = null
                            )
                            // Builds a new list, so the cached collection itself is left
                            // unchanged.
                            listOf(seeAllData) + collection
                        } else {
                            collection
                        }
                        collectionAdapter.submitList(resultList)
                    }
                }

                else -> {
                    // Remaining rows are library rows. Each one finds its folder by the id stored
                    // when it was created; a folder missing from the cache or lacking videoData
                    // leaves that row's adapter unfilled.
                    data.embyFolder?.let { folder ->
                        folder.items.find { it.id == item.id }?.let { matchedItem ->
                            matchedItem.videoData?.let { videoData ->
                                val resolveType = when (matchedItem.collectionType) {
                                    "movies" -> "Movie"
                                    "tvshows" -> "Series"
                                    else -> ""
                                }
                                // Same 12-item threshold as the collection. The tile from fromItem
                                // carries the folder id as serverId and the type as mediaType.
                                val resultList = if (videoData.items.size > 12) {
                                    val seeAllData = MediaRecyclerSeeAllData.fromItem(matchedItem, resolveType)
                                    listOf(seeAllData) + videoData.items
                                } else {
                                    videoData.items
                                }
                                (item.adapter as VideoListAdapterDiff<EmbyMovieItem>).submitList(resultList)
                            }
                        }
                    }
                }
            }
        }
        // The outer adapter is updated on the main thread with a copy of videoList. The dialog is
        // dismissed in the commit callback, so it stays up until the diff has been applied.
        withContext(Dispatchers.Main) {
            mediaSourceRecyclerAdapter.submitList(ArrayList(videoList)) {
                alertDialog?.dismiss()
            }
        }
    }


    // Reads the source id before any view work, so it is set by the time initView starts the load.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoSourceId = it.getString("param1")
        }
    }

    // Loads a logo with Glide's submit(), which has no target view, and applies the result from
    // the listener. Failure clears the app-wide logoPath and shows the text title. Success stores
    // the URL, sets the drawable and fades the image in. Returning false leaves Glide's own result
    // handling in place.
    private fun videoLogoShow(imageUrl: String) {
        Glide.with(this).load(imageUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // The view changes are wrapped in runOnUiThread so they run on the main thread.
                requireActivity().runOnUiThread {
                    MyApplication.instance.logoPath = ""
                    // Fades run only when the text title is hidden, so repeated failures do not
                    // restart the animation.
                    if (binding.videoName.visibility == View.GONE) {
                        AnimationTools.get().fadeInView(binding.videoName)
                        AnimationTools.get().fadeOutView(binding.videoNameImage)
                    }
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                requireActivity().runOnUiThread {
                    MyApplication.instance.logoPath = imageUrl
                    binding.videoNameImage.setImageDrawable(resource)
                    // Fades run only when the logo image is hidden, which avoids re-animating when
                    // one logo replaces another.
                    if (binding.videoNameImage.visibility == View.GONE) {
                        AnimationTools.get().fadeInView(binding.videoNameImage)
                        AnimationTools.get().fadeOutView(binding.videoName)
                    }
                }
                return false
            }
        }).submit()
    }

    // Delegates to initView, which sets up the list and starts loading.
    override fun initData() {
        initView()
    }

    // Receives any EmbyHistoryItem posted while the fragment is registered, between onStart and
    // onStop, on the main thread. It always scrolls to the top first. When the home_detail setting
    // (default true) is off, it hides the detail box and stops. A null item only scrolls.
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(res: EmbyHistoryItem?) {
        if (binding.scrollView.scrollY != 0) {
            binding.scrollView.scrollTo(0, 0)
        }
        if (!SpUtil.get()
                .getBoolean(requireContext(), getString(R.string.home_detail), true)
        ) {
            if (binding.detailBox.visibility == View.VISIBLE) {
                AnimationTools.get().fadeOut(binding.detailBox, true)
            }
            return
        }
        SpUtil.get().getBoolean(requireContext(), getString(R.string.hide_history), false)
        res?.let {
            if (binding.detailBox.visibility == View.GONE) {
                AnimationTools.get().fadeIn(binding.detailBox)
            }
            // The rating is formatted with the default locale to one decimal place; 7.84 shows as
            // "7.8", or "7,8" in locales that use a comma.
            if (it.communityRating != null) {
                binding.voteAverage.text = String.format("%.1f", it.communityRating)
            }
            // With no rating, both the value and its icon are hidden, so the text of an earlier
            // item is not shown.
            if (it.communityRating == null) {
                binding.voteAverage.visibility = View.GONE
                binding.voteAverageIcon.visibility = View.GONE
            } else {
                binding.voteAverage.visibility = View.VISIBLE
                binding.voteAverageIcon.visibility = View.VISIBLE
            }
            it.productionYear?.let {
                binding.videoYear.text = it
            }
            // runTimeTicks is turned into display text by TimeTool.
            val runTime = TimeTool.formatDuration(requireContext(), it.runTimeTicks)
            binding.runtime.text = runTime
            binding.videoName.text = it.name
            // An episode uses its series logo, identified by parentLogoImageTag and
            // parentLogoItemId. When there is no tag, the text title is faded in instead.
            if (it.type == "Episode") {
                if (res.parentLogoImageTag != null) {
                    videoLogoShow(
                        Api.logoUrl(
                            it.domain,
                            res.parentLogoImageTag,
                            res.parentLogoItemId ?: "",
                            it.sourceType
                        )
                    )
                }
                if (res.parentLogoImageTag.isNullOrEmpty()) {
                    if (binding.videoName.visibility == View.GONE) {
                        AnimationTools.get().fadeInView(binding.videoName)
                        AnimationTools.get().fadeOutView(binding.videoNameImage)
                    }
                }
            }
            // A movie always requests a logo, even with an empty tag. When the tag is empty, the
            // check below shows the text title at once instead of waiting for the load to fail.
            if (it.type == "Movie") {
                var logo = res.imageTags.logo
                videoLogoShow(
                    Api.logoUrl(
                        it.domain,
                        logo ?: "",
                        it.id,
                        it.sourceType
                    )
                )
                if (res.imageTags.logo.isNullOrEmpty()) {
                    if (binding.videoName.visibility == View.GONE) {
                        AnimationTools.get().fadeInView(binding.videoName)
                        AnimationTools.get().fadeOutView(binding.videoNameImage)
                    }
                }
            }

            if (it.overview != null) {
                binding.overview.text = it.overview
            }
            // The focus listeners are set again for each event, replacing the previous ones. A
            // focused button turns black and scrolls the panel to the top.
            binding.playBtn.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.playBtnText.setTextColor(Color.BLACK)
                    binding.playBtnIcon.setColorFilter(Color.BLACK)
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    binding.playBtnText.setTextColor(Color.WHITE)
                    binding.playBtnIcon.setColorFilter(Color.WHITE)
                }
            }
            binding.detailBtn.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.detailBtnText.setTextColor(Color.BLACK)
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    binding.detailBtnText.setTextColor(Color.WHITE)
                }
            }
            // Same user id rule as the loader: the text before the first "*" of sourceId, or the
            // whole id when there is none.
            var userId: String = it.sourceId
            if (it.sourceId.contains("*")) {
                userId = it.sourceId.split("*")[0]
            }
            // Play stores the logo URL app-wide, picks a background image, then resolves playback
            // in a coroutine. It uses the series logo for episodes and the item's own logo for
            // movies.
            binding.playBtn.setOnClickListener {
                MyApplication.instance
                    .logoPath = if (res.type == "Movie") Api.logoUrl(res.domain,
                        res.imageTags.logo ?: "",
                        res.id,res.sourceType) else Api.logoUrl(res.domain,res.parentLogoImageTag ?: "",res.parentLogoItemId ?: "",res.sourceType)
                // An episode takes its series backdrops; other types take their own.
                val backdropImageTags = if (res.type == "Episode") {
                    res.parentBackdropImageTags
                } else {
                    res.backdropImageTags
                }
                // 剧集没有父级背景图时改用自身的封面图
                val backgroundUrl = if (res.type == "Episode" && backdropImageTags.isNullOrEmpty()) {
                    Api.imageUrl(
                        res.domain,
                        res.imageTags.primary ?: "",
                        res.id,res.sourceType)
                } else {
                    val backdropImageTag = if (backdropImageTags.isNullOrEmpty()) {
                        res.imageTags.primary ?: ""
                    } else {
                        backdropImageTags[0]
                    }
                    val coverItemId = if (res.type == "Episode") {
                        res.parentBackdropItemId
                    } else {
                        res.id
                    }
                    Api.backdropUrl(
                        res.domain,
                        backdropImageTag,
                        coverItemId,res.sourceType)
                }
                // Each click creates a new MainScope. The steps below run in order on the main
                // thread, and each network call is moved to IO.
                val mainScope = MainScope()
                mainScope.launch {
                    // 解析播放地址
                    val videoId =
                        if (res.type == "Episode") res.seriesId
                        else res.id
                    val playBackInfoBean =
                        withContext(Dispatchers.IO) {
                            MediaServiceRequestTool.getPlayBackInfo(res.domain, userId, res.id,
                                res.token,res.sourceType, true, false)
                        }
                    // Saved media source index under "<sourceId>-<videoId>-videoIndex", default 0.
                    // It selects the stream URL below and the mediaSource further down.
                    val videoIndex =
                        SpUtil.get().getInt(
                            0, requireContext(),
                            res.sourceId + "-" + videoId + "-videoIndex"
                        )
                    val videoUrl = withContext(Dispatchers.IO) {
                        MediaServiceRequestTool.getEmbyPlayUrl(requireContext(), res.sourceId, res.sourceType, res.id, res.domain, userId, res.token, videoIndex, playBackInfoBean)
                    }
                    /**
                     * 解析片头片尾
                     */
                    val times = withContext(Dispatchers.IO) {
                        // The intro start and end times come back as a list; the code reads
                        // entries 0 and 1 as IntroStart and IntroEnd.
                        MediaServiceRequestTool.getIntroStartTimeLong(
                            res.domain,
                            res.token,
                            userId,
                            res.id,res.sourceType,
                            "s",
                            null
                        )
                    }
                    // A null URL stops here with a short toast, and no player is started.
                    if (videoUrl == null) {
                        Toast.makeText(
                            requireContext(), "error",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // With no network, the resolved text is shown as a message instead of
                        // starting the player.
                        if (SystemTool.isNetworkAvailable(requireContext())) {
                            // The player setting defaults to "EXO". Any value other than "VLC" or
                            // "EXO" selects the MPV player.
                            val playerClass = when (SpUtil.get().getString(
                                requireContext(),
                                getString(R.string.select_play), "EXO"
                            )) {
                                "VLC" -> PlayViewVlc::class.java
                                "EXO" -> PlayViewExo2::class.java
                                else -> PlayViewMpv::class.java
                            }
                            val playActivity = Intent(requireContext(), playerClass)
                            // Converts ticks to whole seconds by dividing by 10,000,000. For
                            // example, 36,000,000,000 ticks gives 3600, and a missing position
                            // gives 0.
                            val progress = (res.userData.playbackPositionTicks ?: 0L) / 10000000
                            playActivity.putExtra("domain", res.domain)
                            playActivity.putExtra("userId", userId)
                            playActivity.putExtra("videoId", res.id)
                            playActivity.putExtra("type", res.type)
                            if (res.indexNumber != null) {
                                // An episode number is put in front of the name; for example, 3
                                // and "Pilot" give "3.Pilot".
                                playActivity.putExtra("name", res.indexNumber.toString() + "." + res.name)
                            } else {
                                playActivity.putExtra("name", res.name)
                            }
                            playActivity.putExtra("runTimeTicks", res.runTimeTicks)
                            playActivity.putExtra("playCount", res.userData.playCount)
                            playActivity.putExtra("progress", progress)
                            playActivity.putExtra("token", res.token)
                            // Episodes also pass series, season and episode numbers, plus
                            // isFromHistory=1.
                            if (res.type == "Episode") {
                                playActivity.apply {
                                    putExtra("seriesId", res.seriesId)
                                    putExtra("seasonId", res.seasonId)
                                    putExtra("seasonIndex", res.parentIndexNumber)
                                    putExtra("episodeIndex", res.indexNumber)
                                    putExtra("isFromHistory", 1)
                                }
                            }
                            playActivity.putExtra("imdb", res.providerIds?.imdb ?: "")
                            playActivity.putExtra("msg", videoUrl)
                            playActivity.putExtra("sourceType", res.sourceType)
                            playActivity.putExtra("backgroundUrl", backgroundUrl)
                            playActivity.putExtra("IntroStart", times[0])
                            playActivity.putExtra("IntroEnd", times[1])
                            // The media source is chosen from the playback info: the saved index
                            // when it is in range, otherwise the first one, and none when the list
                            // is empty.
                            playBackInfoBean?.let { it ->
                                var mediaSources: ArrayList<MediaSource> = ArrayList(it.mediaSources.orEmpty())
                                var mediaSource: MediaSource? = null
                                // An index outside the list falls back to 0. For example, a saved
                                // index of 2 with two sources uses source 0.
                                if (mediaSources.size > videoIndex && videoIndex > -1) {
                                    mediaSource =
                                        mediaSources[videoIndex]
                                } else {
                                    if (mediaSources.size > 0) {
                                        mediaSource = mediaSources[0]
                                    }
                                }
                                // The index and stream extras are added only when a source with
                                // streams was found; otherwise the player gets none of them.
                                if (mediaSource != null && mediaSource.mediaStreams != null) {
                                    // 创建 Subtitle 和 Audio 集合
                                    val subtitles = ArrayList<MediaStream>()
                                    val audios = ArrayList<MediaStream>()
                                    for (mediaStream in mediaSource.mediaStreams!!) {
                                        if (mediaStream.type.equals("Audio")) {
                                            audios.add(mediaStream)
                                        }
                                        if (mediaStream.type.equals("Subtitle")) {
                                            subtitles.add(mediaStream)
                                        }
                                    }
                                    // 没有默认值的情况取第一个
                                    var subtitlesSelected =
                                        subtitles.find { it.index == mediaSource.defaultSubtitleStreamIndex }
                                            ?: subtitles.firstOrNull()
                                    var audiosSelected =
                                        audios.find { it.index == mediaSource.defaultAudioStreamIndex }
                                            ?: audios.firstOrNull()
                                    // Position of the default subtitle within the subtitle list,
                                    // falling back to 0. For example, with stream indexes 3 and 5
                                    // and a default of 5, the position is 1.
                                    val subtitlePosition =
                                        if (subtitles.indexOf(subtitlesSelected) > -1) subtitles.indexOf(
                                            subtitlesSelected
                                        ) else 0
                                    // A choice saved under "-subtitle" for this video overrides
                                    // the default position. The value passed on is a list
                                    // position, not a stream index.
                                    val subtitleIndex = SpUtil.get().getInt(
                                        subtitlePosition, requireContext(),
                                        res.sourceId + "-" + videoId + "-subtitle"
                                    )
                                    val audioPosition =
                                        if (audios.indexOf(audiosSelected) > -1) audios.indexOf(
                                            audiosSelected
                                        ) else 0
                                    // Same rule for audio, saved under the "-audio" key, falling
                                    // back to the default audio position.
                                    val audioIndex = SpUtil.get().getInt(
                                        audioPosition, requireContext(),
                                        res.sourceId + "-" + videoId + "-audio"
                                    )
                                    playActivity.apply {
                                        putExtra(
                                            "videoIndex",
                                            videoIndex
                                        )
                                        putExtra(
                                            "subtitleIndex",
                                            subtitleIndex
                                        )
                                        putExtra("audioIndex", audioIndex)
                                        // The chosen source id goes with the index so the player
                                        // can refer to the same media source.
                                        putExtra("mediaSourceId", mediaSource.id)
                                    }
                                }

                            }
                            // Starts only after the URL, intro times and stream choices have all
                            // resolved.
                            startActivity(playActivity)
                        } else {
                            SystemTool.showMessage(requireContext(), videoUrl)
                        }
                    }

                }
            }
            // For an episode, detail opens its series with type "Series"; other items open
            // themselves.
            binding.detailBtn.setOnClickListener {
                val intent = Intent(requireContext(), MediaActivityDetail::class.java)
                var videoId = res.id
                var videoType = res.type
                if (res.type == "Episode") {
                    videoId = res.seriesId
                    videoType = "Series"
                }
                intent.apply {
                    putExtra("parentId", videoId)
                    putExtra("videoType", videoType)
                    putExtra("userId", userId)
                    putExtra("sourceId", res.sourceId)
                    putExtra("domain", res.domain)
                    putExtra("token", res.token)
                }
                startActivity(intent)
            }
        }
    }

    // Registers for EventBus events while the fragment is started. The isRegistered check avoids
    // registering twice.
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // Unregisters on stop, so items focused while the fragment is stopped do not update the hidden
    // detail box.
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    // newInstance stores the source id under "param1", which onCreate reads back.
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment MediaFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            MediaFragment().apply {
                // Arguments are set on the new instance before it is attached, so onCreate finds
                // them.
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }
}
