/*
 * Shows one media item's detail page and wires its buttons, lists and bottom sheet from data
 * fetched through FnServerTools. handleIntent reads the ids and starts loading. Loading an item
 * with seasons chains loadSeasons → loadEpisodes → setEpisodeViewData → loadStreams, and
 * loadStreams fills the stream labels, click listeners and NFO cards. The stream index fields,
 * episodeIndex and layoutMode are shared with the listener and adapter classes that receive this
 * activity. EventBus is registered in onStart and unregistered in onDestroy, so onMessageEvent can
 * reload seasons or movie progress while the page exists.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.FnStreamData
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.ActivityFnVideoDetailBinding
import com.pelnolor.afusekt.recyclerviewAdapter.FnActorAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.FnEpisodeAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.isVisible
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class FnVideoDetail : BaseActivity<ActivityFnVideoDetailBinding>(ActivityFnVideoDetailBinding::inflate) {
    @JvmField
    var videoStreamIndex = 0
    /**
     * Set in loadStreams to the position of the chosen subtitle stream in subtitle_streams, but
     * only when there is more than one subtitle stream.
     */
    @JvmField
    var subtitleStreamIndex = 0
    /**
     * Set in loadStreams to the position of the chosen audio stream in audio_streams, but only
     * when there is more than one audio stream.
     */
    @JvmField
    var audioStreamIndex = 0
    /**
     * Position in the current episode list, not an episode number; loadEpisodes and
     * setEpisodeViewData write it.
     */
    var episodeIndex = 0
    var isInitialized = false
    /**
     * Compared against "Grid" in setEpisodeViewData, where it is switched back to "Horizontal"
     * along with the episode list's layout.
     */
    var layoutMode = "Horizontal"
    var domain = ""
    var token = ""
    var extraInfo = ""
    var videoId = ""
    /**
     * Views that get the focus-styling listener in onInitData; entries are appended, never
     * cleared.
     */
    val focusViews = arrayListOf<View>()
    var videoSourceId = ""
    /**
     * Called once by the base activity; a new intent later goes through onNewIntent to
     * handleIntent instead, so this setup is not repeated.
     */
    override fun onInitData() {
        //先隐藏完整页面
        binding.main.setGone()
        //初始化状态
        val views = focusViews
        // The play button is added first and is also the view that receives the initial focus
        // below.
        views.add(binding.playBtn)
        views.add(binding.more)
        views.add(binding.videoVersionBox)
        views.add(binding.audioVersionBox)
        views.add(binding.subtitleVersionBox)
        views.add(binding.collection)
        views.add(binding.seasonBox)
        views.add(binding.epStyleTrans)
        //聚焦变色监听
        for (i in views) {
            // Each focusable control gets its own FocusStyleListener with 0 as the first argument.
            i.onFocusChangeListener = FocusStyleListener(0, i, this)
        }
        //默认焦点
        binding.playBtn.requestFocus()
        //禁止滚动视图滑动
        binding.episodeList.isNestedScrollingEnabled = false
        binding.recommendList.isNestedScrollingEnabled = false
        // applyItemSpacing swaps out any first decoration, so these calls leave each list with one
        // spacing decoration.
        binding.episodeList.applyItemSpacing()
        binding.recommendList.applyItemSpacing()
        //演员列表
        binding.actorList.applyItemSpacing()
        binding.actorList.isNestedScrollingEnabled = false
        //默认隐藏推荐列表
        binding.recommendList.setGone()
        // The recommendation list and its heading stay hidden because nothing in this class makes
        // them visible again.
        binding.recommendText.setGone()
        //解析
        handleIntent(intent)
    }

    @SuppressLint("SetTextI18n")
    fun handleIntent(intent: Intent) {
        // Missing extras become empty strings instead of null; the empty videoSourceId is what
        // loadStreams checks before it updates movieProgress.
        videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        videoId = intent.getStringExtra("videoId") ?: ""
        //刷新视图
        lifecycleScope.launch { loadDetail() }
    }

    /**
     * Fetches the cast for itemId and shows it in actorList. Both a null response and an empty
     * list hide the heading and the list. With an empty list the adapter is still attached, with
     * no items.
     */
    suspend fun loadActors(
        activity: FnVideoDetail,
        domain: String,
        itemId: String,
        token: String,
        videoSourceId: String
    ) {
        val actorData = FnServerTools.getInstance().getItemDetailActor(domain, token, activity, itemId)
        val actorAdapter = FnActorAdapter(domain, videoSourceId)
        // With a non-null response the adapter is attached even when the list was empty and
        // hidden.
        if (actorData != null) {
            //没有演员则隐藏
            if (actorData.list.isEmpty()) {
                activity.binding.actorText.setGone()
                activity.binding.actorList.setGone()
            }
            actorAdapter.actors = actorData.list
            activity.binding.actorList.adapter = actorAdapter
        }
        // A null response means the fetch gave nothing back, so the whole cast section is hidden
        // and no adapter is set.
        if (actorData == null) {
            activity.binding.actorText.setGone()
            activity.binding.actorList.setGone()
        }
    }

    /**
     * Fetches the seasons of itemId, wires the season picker and loads the episodes of one season.
     * A null season list returns before any view is touched.
     */
    suspend fun loadSeasons(
        activity: FnVideoDetail,
        domain: String,
        itemId: String,
        token: String,
        season: Int,
        episode: Int
    ) {
        val fnServerTools = FnServerTools.getInstance()
        // getItemDetailSeason takes its arguments in the order domain, token, activity, itemId,
        // which differs from the other FnServerTools calls here.
        val seasonDataList = fnServerTools.getItemDetailSeason(domain, token, activity, itemId) ?: return
        //设置季数菜单程序
        binding.seasonBox.setOnClickListener(
            SeasonMenuClickListener(season, episode, activity, domain, token, seasonDataList)
        )
        //多于一季显示选择处
        if (seasonDataList.size > 1) binding.seasonBox.setVisible()
        //默认选中当前季
        val selectedSeason = seasonDataList.find { it.season_number == season } ?: seasonDataList.firstOrNull()
        // Falls back to the first season when none matches: with seasons [1, 2] and season = 3,
        // season 1 is chosen. An empty list gives null, and then no label is set and no episodes
        // load. seasonBox is only ever made visible here, never hidden.
        selectedSeason?.let {
            binding.seasonText.text = "第${selectedSeason.season_number}季"
            //季的数据
            lifecycleScope.launch { loadEpisodes(domain, selectedSeason.guid, token, episode) }
        }
    }

    //替换列表的横向间隔
    fun RecyclerView.applyItemSpacing() {
        // Only the decoration at index 0 is removed, so calling this again keeps a single spacing
        // decoration instead of stacking the gaps.
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(HorizontalSpaceItemDecoration(14f, 20f, 14f))
    }

    //itemId 为季Id
    //episode 为默认加载集数
    suspend fun loadEpisodes(domain: String, itemId: String, token: String, episode: Int) {
        // A null or empty episode list returns before the adapter, layout or episodeIndex change,
        // so the previous season's list stays on screen.
        val fnServerTools = FnServerTools.getInstance()
        val episodeDatas = fnServerTools.getItemDetailEpisode(this, domain, token, itemId)?.takeIf { it.isNotEmpty() } ?: return

        // Episode number to list position, with -1 mapped to 0: for episodes numbered [1, 2, 3]
        // and episode = 5 the first item is selected.
        val defaultEpisode = episodeDatas.indexOfFirst { it.episode_number == episode }.let { if (it == -1) 0 else it }
        episodeIndex = defaultEpisode
        // 获取Adapter
        val episodeAdapter = FnEpisodeAdapter(
            this, domain, token,
            binding.episodeList
        )
        // 设置RecycleView可见
        binding.episodeList.setVisible()
        // A new adapter is built on every call, so scroll state and selection from an earlier
        // season are not carried over.
        episodeAdapter.updateItems(episodeDatas.toMutableList())
        //先用单集模式
        binding.episodeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The layout manager is set before the adapter, so the list is always laid out
        // horizontally after a season change.
        binding.episodeList.adapter = episodeAdapter

        //默认设置集数数据
        setEpisodeViewData(defaultEpisode, episodeAdapter, episodeDatas[defaultEpisode], domain, token, true)
    }

    //集数点击事件
    fun setEpisodeViewData(
        defaultEpisode: Int,
        episodeAdapter: FnEpisodeAdapter,
        fnEpisodeData: FnEpisodeData,
        domain: String,
        token: String,
        isNeedRefresh: Boolean
    ) {
        //记录集数
        episodeIndex = defaultEpisode
        //默认选中当前集
        if (isNeedRefresh) episodeAdapter.notifyDataSetChanged()
        //从宫格返回列表
        if (layoutMode == "Grid") {
            //更改横向
            layoutMode = "Horizontal"
            //更改间隔
            binding.episodeList.setPadding(0, 0, 0, 0)
            // Switching back from grid resets the padding and spacing, then installs a new
            // horizontal LinearLayoutManager, which starts scrolled at the top.
            binding.episodeList.applyItemSpacing()
            //更改模式
            binding.episodeList.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            //右侧切到目标集数处
            if (episodeIndex > 0) {
                // Only positions above 0 are scrolled to, because a new layout manager already
                // shows position 0.
                binding.episodeList.scrollToPosition(episodeIndex)
                //刷新视图
                binding.episodeList.adapter?.notifyDataSetChanged()
            }
        }
        // The episode guid is passed as itemId and its season's guid as videoSourceId. The
        // non-empty videoSourceId makes loadStreams leave movieProgress alone.
        lifecycleScope.launch {
            loadStreams(
                domain,
                fnEpisodeData.guid,
                token,
                fnEpisodeData.parent_guid,
                fnEpisodeData.ts.toLong(),
                fnEpisodeData.title,
                episodeAdapter
            )
        }
    }


    //展示播放器菜单
    fun showPlayerMenu(view: View, onMenuItemClick: (itemStr: String) -> Unit) {
        // The two style arguments are passed to the PopupMenu constructor as the default style
        // attribute and the style resource.
        val popUp = PopupMenu(this, view, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popUp.menu
        menu.add("MPV")
        menu.add("VLC")
        menu.add("EXO")
        menu.add(getString(R.string.other_player))
        // Items are added with a title only and no id, so MenuItemStringListener has only the item
        // text to tell them apart.
        popUp.setOnMenuItemClickListener(
            MenuItemStringListener(onMenuItemClick)
        )
        popUp.show()
    }

    //显示版本选择菜单
    @SuppressLint("InflateParams")
    fun showVersionSheet(streamData: FnStreamData, type: String) {
        //获取视图
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null)
        //创建窗口
        val bottomSheet = CustomBottomSheetDialogFragment(view, 3)
        //设置回调
        bottomSheet.setOnViewCreatedListener(
            FnMissListSetup(this, type, streamData, bottomSheet)
        )
        //打开
        bottomSheet.show(supportFragmentManager, "CustomBottomSheetDialogFragment")
    }

    /**
     * Fetches the file, video, audio and subtitle streams of itemId, sets up the labels and
     * listeners from them, then rebuilds the NFO card list. A null stream response skips all
     * listener wiring and leaves the NFO list hidden with an empty adapter.
     */
    suspend fun loadStreams(
        domain: String,
        token: String,
        itemId: String,
        videoSourceId: String,
        ts: Long,
        fileName: String,
        episodeAdapter: FnEpisodeAdapter?
    ) {
        //获取媒体流
        val fnControlModel = FnServerTools.getInstance()
        // Argument order here is this, domain, itemId, token.
        val streamData = fnControlModel.getItemDetailStream(this, domain, itemId, token)
        //通用设置
        streamData?.let { data ->
            //设置NFO数据
            data.files.firstOrNull()?.let {
                // Only the first file's path, size and timestamp are shown; size goes through
                // SystemTool.formatFileSize and the timestamp through TimeTool.formatDate.
                binding.fileName.text = it.path
                binding.bytesToGigabytes.text = SystemTool.formatFileSize(it.size)
                binding.joinTime.text = TimeTool.formatDate(it.timestamp)
            }
            //设置视频流
            if (data.video_streams.size > 1) {
                //设置文本
                data.video_streams.getOrNull(0)?.let {
                    // The label always describes the first video stream, so it matches the default
                    // that the audio and subtitle choices below are built on.
                    binding.selectVersion.text =
                        "${it.resolution_type} ${it.codec_name.uppercase(java.util.Locale.ROOT)} ${it.color_range_type}"
                }
                //可见
                binding.videoVersionBox.setVisible()
            } else {
                // With zero or one video stream there is nothing to choose, so the version box is
                // hidden.
                binding.videoVersionBox.setGone()
            }
            //若存在媒体流
            if (data.video_streams.isNotEmpty()) {
                //取第一个视频流
                val defaultVideoGuid = data.video_streams.first()
                //选中默认视频对应的媒体guid且最优先的音频流
                if (data.audio_streams.size > 1) {
                    // Default audio is picked against the first video's media_guid: first a
                    // default-flagged stream of that media, then any stream of that media, then
                    // the first stream at all. Example: streams A(media x, default 0) and B(media
                    // x, default 1) with video media x give B.
                    val defaultAudioList =
                        data.audio_streams.find { it.is_default == 1 && it.media_guid == defaultVideoGuid.media_guid }
                            ?: data.audio_streams.find { it.media_guid == defaultVideoGuid.media_guid }
                            ?: data.audio_streams.firstOrNull()
                    defaultAudioList?.let {
                        // indexOf looks for an element taken from the same list, so the result is
                        // never -1 here.
                        audioStreamIndex = data.audio_streams.indexOf(it)
                        binding.selectAudio.text =
                            "${it.language} ${it.codec_name.uppercase()} ${it.channel_layout}"
                    }
                    //可见
                    binding.audioVersionBox.setVisible()
                } else {
                    // With zero or one audio stream the box is hidden and audioStreamIndex is not
                    // changed.
                    binding.audioVersionBox.setGone()
                }
                //选中默认视频对应的媒体guid且最优先的字幕流
                if (data.subtitle_streams.size > 1) {
                    // The same three-step fallback as for audio, against the same first video
                    // stream.
                    val defaultSubtitleList =
                        data.subtitle_streams.find { it.is_default == 1 && it.media_guid == defaultVideoGuid.media_guid }
                            ?: data.subtitle_streams.find { it.media_guid == defaultVideoGuid.media_guid }
                            ?: data.subtitle_streams.firstOrNull()
                    defaultSubtitleList?.let {
                        // The label uses full-width brackets, matching the subtitle NFO card title
                        // below.
                        subtitleStreamIndex = data.subtitle_streams.indexOf(it)
                        binding.selectSubtitle.text =
                            "${it.language}（ ${it.codec_name.uppercase()}）"

                    }
                    //可见
                    binding.subtitleVersionBox.setVisible()
                } else {
                    binding.subtitleVersionBox.setGone()
                }
            }
            //设置选择流
            binding.selectVersion.setOnClickListener(
                StreamSelectClickListener(this, data, 0)
            )
            // The last argument differs per box: 0 for video, 1 for subtitle, 2 for audio; all
            // three listeners get the same stream data.
            binding.selectSubtitle.setOnClickListener(
                StreamSelectClickListener(this, data, 1)
            )
            binding.selectAudio.setOnClickListener(
                StreamSelectClickListener(this, data, 2)
            )
            //剧集模式下，不重置视图
            if (videoSourceId.isEmpty()) {
                // Only the movie path reaches this block, because episode loads pass the season
                // guid as videoSourceId. The bar's max comes from the selected video stream's
                // duration, and ts is narrowed to Int.
                binding.movieProgress.max = data.video_streams[videoStreamIndex].duration.toInt()
                //每次加载都更新，不判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The animated setProgress(int, boolean) overload exists from API 24, which is
                    // why older versions set progress without animation.
                    binding.movieProgress.setProgress(ts.toInt(), true)
                } else {
                    binding.movieProgress.progress = ts.toInt()
                }
            }
            //设置长按
            binding.playBtn.setOnLongClickListener(
                FnStreamLongClickListener(data, this, domain, itemId, videoSourceId, token, ts, fileName)
            )
            //设置点击
            episodeAdapter?.streamListener =
                VideoStreamClickListener(data, this, domain, itemId, videoSourceId, token, ts, fileName)
            //点击收藏按钮
            binding.collection.setOnClickListener(
                StreamGetClickListener(domain, itemId, this)
            )
            //设置更多功能
            val menuList = arrayListOf<String>()
            //添加功能
            menuList.add(getString(R.string.already_see))
            // Both watched-state entries are always present; the opening-credits entry is added
            // only when seasonBox is visible, which loadSeasons does when there is more than one
            // season.
            menuList.add(getString(R.string.no_see))
            //如果剧集设置，那就添加设置片头
            if (binding.seasonBox.isVisible()) {
                //添加功能
                menuList.add(getString(R.string.set_the_opening_credits))
            }
            //显示菜单
            binding.more.setOnClickListener(
                TrackPopupMenuClickListener(this, menuList, domain, itemId, token, videoSourceId)
            )
            //设置播放按钮
            binding.playBtn.setOnClickListener(
                StreamPlayClickListener(data, this, domain, itemId, videoSourceId, token, ts, fileName)
            )
        }
        //设置NFO数据
        //填充视频NFO
        val videoNfoCards = mutableListOf<VideoNfoCard>()
        //填充表格
        binding.videoNfoList.setGone()
        // Both views are hidden before the null check, so a failed fetch leaves no NFO from an
        // earlier load visible.
        binding.mediaInfo.setGone()
        binding.videoNfoList.applyItemSpacing()
        streamData?.let { data ->
            binding.videoNfoList.setVisible()
            binding.mediaInfo.setVisible()
            // Cards are added in a fixed order: every video stream, then every audio stream, then
            // every subtitle stream, one card each.
            for (video in data.video_streams) {
                val videoNfoData = mutableListOf<KeyValue>()
                //标题
                videoNfoData.add(KeyValue(getString(R.string.nfo_title), "${video.resolution_type} ${video.codec_name.uppercase()} ${video.color_range_type}"))
                //编码
                videoNfoData.add(KeyValue(getString(R.string.codec), video.codec_name.uppercase()))
                //描述
                videoNfoData.add(KeyValue(getString(R.string.nfo_profile), video.profile))
                //等级
                videoNfoData.add(KeyValue(getString(R.string.nfo_level), video.level))
                //分辨率
                videoNfoData.add(KeyValue(getString(R.string.nfo_resolution), "${video.width}x${video.height}"))
                //纵横比
                videoNfoData.add(KeyValue(getString(R.string.nfo_aspect_ratio), video.display_aspect_ratio))
                //帧率
                videoNfoData.add(KeyValue(getString(R.string.nfo_framerate), video.avg_frame_rate))
                //码率 单位Mbps
                val fileBitRate = (video.bps / 1000000)
                // bps is divided by 1,000,000 to show Mbps; audio below divides by 1,000 and shows
                // Kbps.
                videoNfoData.add(KeyValue(getString(R.string.nfo_bitrate), "$fileBitRate Mbps"))
                //视频范围
                videoNfoData.add(KeyValue(getString(R.string.nfo_video_range), video.color_range_type))
                //基础颜色
                videoNfoData.add(KeyValue(getString(R.string.nfo_base_color), video.color_primaries))
                //颜色空间
                videoNfoData.add(KeyValue(getString(R.string.nfo_color_space), video.color_space))
                //色彩倾向
                videoNfoData.add(KeyValue(getString(R.string.nfo_color_cast), video.color_transfer))
                //位深度
                videoNfoData.add(KeyValue(getString(R.string.nfo_bit_depth), "${video.bit_depth}bit"))
                //像素格式
                videoNfoData.add(KeyValue(getString(R.string.nfo_pixel_format), video.pix_fmt))
                //参考帧
                videoNfoData.add(KeyValue(getString(R.string.nfo_reference_frame), "${video.refs}"))

                //添加
                videoNfoCards.add(
                    VideoNfoCard(
                        getString(R.string.video),
                        videoNfoData
                    )
                )
            }
            // The loop variable is named video, but it iterates audio_streams; an empty audio
            // profile is shown as "--".
            for (video in data.audio_streams) {
                val audioNfoData = mutableListOf<KeyValue>()
                //标题
                audioNfoData.add(KeyValue(getString(R.string.nfo_title), "${video.language} ${video.codec_name.uppercase()} ${video.channel_layout}"))
                //语言
                audioNfoData.add(KeyValue(getString(R.string.nfo_language), video.language))
                //编码
                audioNfoData.add(KeyValue(getString(R.string.codec), video.codec_name.uppercase()))
                //描述
                audioNfoData.add(KeyValue(getString(R.string.nfo_profile), video.profile.takeIf { it.isNotEmpty() } ?: "--"))
                //声道布局
                audioNfoData.add(KeyValue(getString(R.string.nfo_channel_layout), video.channel_layout))
                //声道数
                audioNfoData.add(KeyValue(getString(R.string.nfo_channels), "${video.channels}ch"))
                //采样率
                audioNfoData.add(KeyValue(getString(R.string.nfo_sample_rate), "${video.sample_rate} Hz"))
                //码率 单位Kbps
                val fileBitRate2 = (video.bps / 1000)
                audioNfoData.add(KeyValue(getString(R.string.nfo_bitrate), "$fileBitRate2 Kbps"))
                //是否默认
                audioNfoData.add(KeyValue(getString(R.string.nfo_is_default), getString(if (video.is_default == 1) R.string.yes else R.string.no)))

                //添加
                videoNfoCards.add(
                    VideoNfoCard(
                        getString(R.string.audio),
                        audioNfoData
                    )
                )
            }
            // Subtitle cards show the default, forced and external flags, each as yes only when
            // the value is 1.
            for (video in data.subtitle_streams) {
                val subtitleNfoData = mutableListOf<KeyValue>()
                //标题
                subtitleNfoData.add(KeyValue(getString(R.string.nfo_title), "${video.language}（ ${video.codec_name.uppercase()}）"))
                //语言
                subtitleNfoData.add(KeyValue(getString(R.string.nfo_language), video.language))
                //编码
                subtitleNfoData.add(KeyValue(getString(R.string.codec), video.codec_name.uppercase()))
                //是否默认
                subtitleNfoData.add(KeyValue(getString(R.string.nfo_is_default), getString(if (video.is_default == 1) R.string.yes else R.string.no)))
                //是否强制
                subtitleNfoData.add(KeyValue(getString(R.string.nfo_is_forced), getString(if (video.forced == 1) R.string.yes else R.string.no)))
                //是否外部
                subtitleNfoData.add(KeyValue(getString(R.string.is_external), if (video.is_external == 1) getString(R.string.yes) else getString(R.string.no)))

                //添加
                videoNfoCards.add(
                    VideoNfoCard(
                        getString(R.string.subtitle_text),
                        subtitleNfoData
                    )
                )
            }
        }
        //设置适配器
        binding.videoNfoList.adapter = VideoNfoAdapter(videoNfoCards)
    }

    /**
     * Unregistering here pairs with the registration in onStart; isRegistered keeps this from
     * running unregister on an object that is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭后移除
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //处理EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only the "refreshFn" type with code 8096 is handled; any other event is ignored.
        when (event.type) {
            "refreshFn" -> {
                when (event.code) {
                    8096 -> {
                        //刷新视图
                        lifecycleScope.launch {
                            val fnServerTools = FnServerTools.getInstance()
                            // Play info is fetched for videoId with the current domain and token;
                            // a null response ends the coroutine without changing any view.
                            val detailData = fnServerTools.getItemDetailPlayInfo(this@FnVideoDetail, domain, token, videoId) ?: return@launch

                            // Only "TV" and "Movie" are handled; any other item type leaves the
                            // page unchanged.
                            when (detailData.item.type) {

                                "TV" -> {
                                    // Season and episode default to 1 when the play info has none,
                                    // which then goes through the fallbacks in loadSeasons and
                                    // loadEpisodes.
                                    loadSeasons(
                                        this@FnVideoDetail,
                                        domain,
                                        videoId,
                                        token,
                                        detailData.item.season_number ?: 1,
                                        detailData.item.episode_number ?: 1
                                    )
                                }

                                "Movie" -> {
                                    //每次加载都更新，不判断
                                    binding.movieProgress.max = detailData.item.duration
                                    // Here max and progress come straight from the play info's
                                    // duration and ts, unlike loadStreams, which uses the stream's
                                    // duration.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.movieProgress.setProgress(detailData.ts, true)
                                    } else {
                                        binding.movieProgress.progress = detailData.ts
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultPosition = 0
    }

    //活动已经运行且有新的Intent
    override fun onNewIntent(intent: Intent) {
        // With the activity reused, the new extras replace videoSourceId and videoId and the page
        // reloads without running onInitData again.
        super.onNewIntent(intent)
        //解析
        handleIntent(intent)
    }

    //启动方法
    override fun onStart() {
        super.onStart()
        //为EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check matters because onStart runs again after every onStop, while
            // unregistering happens only in onDestroy, and EventBus rejects registering the same
            // subscriber twice.
            EventBus.getDefault().register(this)
        }
    }
}
