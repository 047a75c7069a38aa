/*
 * Hosts the TV home screen: a single-page pager holding the video fragment, a side navigation row,
 * a clock, and a full-screen banner carousel that advances on a timer and on EventBus direction
 * events. On creation it resets every video source's refresh flag, may show a one-time library
 * sync tutorial, and wires shared view-model observers. onInitData publishes the home banners to a
 * system TV preview channel and fills the carousel. Lifecycle callbacks pair up around shared
 * state: onStart and onStop drive the clock, onPause and onResume stop and restart the banner
 * runnable through the bannerRunning flag, and EventBus stays registered from onStart until
 * onDestroy. Subscribed events switch between banner and background image, start the data service,
 * or hand off to the media activity.
 */
package com.pelnolor.afusekt.mainView

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.media.tv.TvContract
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.viewpager2.widget.ViewPager2
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyApplication
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.base.DialogActionListener
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.HomeBannerDiff
import com.pelnolor.afusekt.bean.HomeBannerScrollDirection
import com.pelnolor.afusekt.bean.HomeBannerScrollTop
import com.pelnolor.afusekt.bean.HomeBannerShowOff
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.databinding.ActivityMainBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.mainView.fragments.homeFragments.VideoFragment
import com.pelnolor.afusekt.recyclerviewAdapter.CarouselAdapter
import com.pelnolor.afusekt.service.VideoDataService
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TvChannelManager
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.CarouselSnapHelper
import com.google.android.material.carousel.FullScreenCarouselStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Views are reached through binding, which is built from ActivityMainBinding::inflate passed to
 * BaseActivity.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    companion object {

        /**
         * Returns the adapter position of the laid-out child whose horizontal center is nearest
         * the RecyclerView's center, scanning only attached children. It returns 0 for an empty
         * list, a missing layout manager, or when no child has a position in [0, itemCount). For
         * example, a width of 1920 gives centerX 960; children centered at 400 and 950 give
         * distances 560 and 10, so the second child's position wins. Ties keep the earlier child
         * because the comparison is strict.
         */
        fun findCenterItemPosition(recyclerView: RecyclerView, itemCount: Int): Int {
            if (itemCount == 0) return 0
            val layoutManager = recyclerView.layoutManager ?: return 0

            val centerX = recyclerView.width / 2
            var centerPos = 0
            var minDistance = Int.MAX_VALUE

            for (i in 0 until layoutManager.childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                val position = layoutManager.getPosition(child)
                // Skips negative positions such as RecyclerView.NO_POSITION and positions at or
                // past itemCount, so the result always indexes the caller's list.
                if (position < 0 || position >= itemCount) continue

                val childCenter = child.left + (child.width / 2)
                val distance = abs(centerX - childCenter)
                if (distance < minDistance) {
                    minDistance = distance
                    centerPos = position
                }
            }

            return centerPos
        }

        /**
         * Held weakly so this static field does not keep a destroyed activity alive. onDestroy
         * clears it when it still points to that instance.
         */
        @JvmField var activityRef: WeakReference<MainActivity>? = null

    }

    private val videoSourceModel: VideoSourceModel by viewModels()

    /**
     * Backs the pager adapter; onInitData adds exactly one VideoFragment, so the pager has a
     * single page at index 0.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Starts as homePage in onInitData; it is public and mutable, so code holding this activity
     * can read or replace it.
     */
    lateinit var focusView: ImageView
    private lateinit var viewPager: ViewPager2
    /**
     * Set once the sync tutorial dialog is shown, so the check in onCreate skips it for the rest
     * of this instance's life.
     */
    var tutorialShown = false

    private var lastBackPressTime: Long = 0
    private val backPressIntervalMs: Long = 2000
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Double-press exit: a press within backPressIntervalMs of the previous one finishes the
     * activity; otherwise the time is recorded and a toast prompts for another press. Presses at
     * 10000 and 11500 ms differ by 1500, so the second one finishes. Presses at 10000 and 12500
     * differ by 2500, so the second one only restarts the window. The same rule is repeated in the
     * onBackPressed override below, and both share lastBackPressTime.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime <= backPressIntervalMs) {
                finish()
            } else {
                // The loading flag and toast are posted to the main looper, but lastBackPressTime
                // is updated at once, so the next press is measured from this moment.
                mainHandler.post {
                    MediaAllDataShareViewModel.getInstance().setLoading(true)
                    Toast.makeText(this@MainActivity, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
                lastBackPressTime = currentTime
            }
        }
    }

    private val clockHandler = Handler(Looper.getMainLooper())
    /**
     * Redraws nowTime and reposts itself every 1000 ms. onStart posts the first run and onStop
     * removes pending runs, so it only ticks while the activity is started.
     */
    private val clockRunnable = object : Runnable {
        override fun run() {
            SystemTool.updateTimeText(binding.nowTime)
            clockHandler.postDelayed(this, 1000) // 每秒执行一次
        }
    }
    /**
     * All banner ticks go through this handler, so onPause can cancel them with removeCallbacks.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Null until onInitData creates it; onResume and onPause leave the banner alone while it is
     * null.
     */
    private var bannerRunnable: Runnable? = null
    /**
     * Defaults to 6 and is replaced in onInitData by the stored loop time; it is converted to
     * milliseconds at each post, so 6 becomes 6000.
     */
    private var bannerIntervalSeconds = 6

    override fun onInitViews() {

        refreshAListTokens()

    }

    override fun onInitData() {
        // Each nav view gets a focus listener and a click listener, each with its own integer
        // argument that those listener classes interpret. For one view the focus and click numbers
        // differ (homePage uses 1 for focus and 3 for click), so change them separately.
        binding.homePage.setOnFocusChangeListener(MainNavFocusListener(this@MainActivity, 1))
        binding.searchIcon.setOnClickListener(NavClickListener(this@MainActivity, 4))
        binding.mainLibrary.setOnFocusChangeListener(MainNavFocusListener(this@MainActivity, 2))
        binding.favorite.setOnFocusChangeListener(MainNavFocusListener(this@MainActivity, 3))
        binding.mainSettings.setOnFocusChangeListener(MainNavFocusListener(this@MainActivity, 4))
        binding.searchIcon.setOnFocusChangeListener(MainNavFocusListener(this@MainActivity, 0))
        binding.favorite.setOnClickListener(NavClickListener(this@MainActivity, 0))
        binding.mainSettings.setOnClickListener(NavClickListener(this@MainActivity, 2))
        binding.logo.setOnFocusChangeListener(FocusScaleListener(0))
        binding.mainLibrary.visibility = View.VISIBLE
        binding.mainLibrary.setOnClickListener(NavClickListener(this@MainActivity, 1))
        binding.logo.setOnClickListener(MainClickListener(0))
        binding.homePage.setOnClickListener(NavClickListener(this@MainActivity, 3))

        binding.homePage.requestFocus()

        focusView = binding.homePage
        viewPager = binding.viewPager

        // Swiping is disabled, so the page only changes through setCurrentItem.
        viewPager.isUserInputEnabled = false

        fragments.add(VideoFragment.newInstance())
        val adapter = MyPageAdapter(supportFragmentManager, lifecycle)
        adapter.fragments = fragments
        // The list is filled and assigned before the adapter is set on the pager, so the first
        // layout already sees one page.
        adapter.notifyDataSetChanged()

        viewPager.adapter = adapter
        viewPager.setCurrentItem(0)

        val db = AppDatabase.getDatabase(this@MainActivity)

        // Home banners are read once, on the thread that runs onInitData, and the same list feeds
        // both the system TV channel and the carousel.
        val tvBeans = db.getVideoDataDao().getHomeBanners()
/**
添加常看频道
 * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, with at least one banner, finds the app's preview channel by
            // matching channelName against the rows the query returns, then either refreshes it or
            // creates it. A found channel has its old programs cleared, its type, name and
            // description rewritten, and the current banners inserted. A new channel is inserted,
            // made browsable, shown to the user through ACTION_REQUEST_CHANNEL_BROWSABLE, and then
            // filled with banners. Any exception is printed and swallowed, so the rest of
            // onInitData still runs.
            if (tvBeans.isNotEmpty()) {
                try {
                    val channelsUri = TvContract.Channels.CONTENT_URI
                    val contentResolver = applicationContext.contentResolver

                    val channelName = "影视推荐"
                    val description = "APP视频推荐频道"
                    var targetChannelId: Long? = null

                    val projection = arrayOf(
                        TvContract.Channels._ID,
                        TvContract.Channels.COLUMN_DISPLAY_NAME
                    )
                    // A null cursor leaves targetChannelId null, which leads to inserting a new
                    // channel; otherwise the first row whose name equals channelName wins.
                    contentResolver.query(channelsUri, projection, null, null, null)?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val id =
                                cursor.getLong(cursor.getColumnIndexOrThrow(TvContract.Channels._ID))
                            val name =
                                cursor.getString(cursor.getColumnIndexOrThrow(TvContract.Channels.COLUMN_DISPLAY_NAME))
                            if (channelName == name) {
                                targetChannelId = id
                                break
                            }
                        }
                    }

                    if (targetChannelId != null) {

                        // Old programs are cleared before the current banners are inserted; keep
                        // this order.
                        TvChannelManager.clearOldPrograms(applicationContext, targetChannelId)

                        val updateChannel = Channel.Builder()
                            .setType(TvContract.Channels.TYPE_PREVIEW)
                            .setDisplayName(channelName)
                            .setDescription(description)
                            .build()

                        contentResolver.update(
                            TvContract.buildChannelUri(targetChannelId),
                            updateChannel.toContentValues(),
                            null,
                            null
                        )

                        TvChannelManager.insertHomeBanners(
                            applicationContext,
                            targetChannelId,
                            tvBeans
                        )

                    } else {

                        val channel = Channel.Builder()
                            .setType(TvContract.Channels.TYPE_PREVIEW)
                            .setDisplayName(channelName)
                            .setDescription(description)
                            .build()

                        val channelUri = contentResolver.insert(
                            channelsUri, channel.toContentValues()
                        )

                        // A null URI means the insert gave no row; it is only logged, and no
                        // banners are inserted.
                        if (channelUri == null) {
                            Log.e(
                                "ChannelManager",
                                "Insert channel failed, URI is null. Device may not support TV Provider."
                            )
                        }
                        else {
                            // The id parsed from the returned URI is used for the browsable
                            // request, the intent extra and the program inserts.
                            val newChannelId = ContentUris.parseId(channelUri)
                            TvContractCompat.requestChannelBrowsable(applicationContext, newChannelId)

                            Log.d("TvChannelManager", "频道已创建: ID=$newChannelId")

                            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on
                            // the application context rather than the activity.
                            val intent = Intent(TvContract.ACTION_REQUEST_CHANNEL_BROWSABLE).apply {
                                putExtra(TvContract.EXTRA_CHANNEL_ID, newChannelId)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            applicationContext.startActivity(intent)
                            TvChannelManager.insertHomeBanners(
                                applicationContext, newChannelId, tvBeans
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        val homeBanner = getString(R.string.home_banner)

        // The banner is made visible only when the stored home banner flag is true (default
        // false); the loop time defaults to 6 seconds.
        val getHomeBanner = SpUtil.getBoolean2(this@MainActivity, homeBanner, false)
        bannerIntervalSeconds = SpUtil.getInt2(
            6, getString(R.string.banner_loop_time), applicationContext
        )


        if (getHomeBanner) {
            binding.banner.setVisibility(View.VISIBLE)
        }


        // FullScreenCarouselStrategy with CarouselSnapHelper makes each banner fill the view and
        // settle on one item after each scroll, which is the item findCenterItemPosition reads.
        val carouselStrategy = FullScreenCarouselStrategy()
        binding.banner.layoutManager = CarouselLayoutManager(carouselStrategy)

        val carouselAdapter = CarouselAdapter(SystemTool.createDiffCallback(HomeBannerDiff()))

        val snapHelper = CarouselSnapHelper()
        snapHelper.attachToRecyclerView(binding.banner)

        binding.banner.adapter = carouselAdapter

        val videoList = tvBeans
        // Waits 500 ms in lifecycleScope, then posts HomeBannerScrollTop(true); the wait is
        // cancelled if the activity is destroyed first. It runs once after the first list is
        // committed and again each time a banner scroll settles to idle.
        val delayScrollTop: () -> Unit = {
            lifecycleScope.launch {
                delay(500)
                EventBus.getDefault().post(HomeBannerScrollTop(true))
            }
            Unit
        }

        // The commit callback fires after the list is applied, so the scroll-top event follows the
        // items being in the adapter.
        carouselAdapter.submitList(videoList) { delayScrollTop() }

        binding.banner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        delayScrollTop()
                    }
                }
            }
        })

        // Auto-advance starts after one full interval. bannerRunning stops onResume from posting a
        // second copy of the same runnable, which would make the banner advance twice per
        // interval.
        bannerRunnable = BannerAutoScroll(this@MainActivity, videoList)
        if (!bannerRunning) {
            bannerHandler.postDelayed(bannerRunnable!!, bannerIntervalSeconds * 1000L)
            bannerRunning = true
        }
    }

    var bannerRunning = false
    /**
     * Moves the banner one item past the centered item, wrapping to 0 at the end, then reposts
     * itself using the current bannerIntervalSeconds, so a changed interval applies from the next
     * tick. With 5 items and position 4 centered, nextPos 5 wraps to 0. It counts against the list
     * captured in onInitData, not the adapter; with an empty list nextPos becomes 0, which is not
     * a valid index, so nothing scrolls but the runnable keeps rescheduling.
     */
    private class BannerAutoScroll(
        private val activity: MainActivity,
        private val videoList: List<*>
    ) : Runnable {
        override fun run() {
            val centerPos = findCenterItemPosition(activity.binding.banner, videoList.size)
            var nextPos = centerPos + 1
            if (nextPos >= videoList.size) nextPos = 0
            if (nextPos in videoList.indices) {
                activity.binding.banner.smoothScrollToPosition(nextPos)
            }
            activity.bannerHandler.postDelayed(this, activity.bannerIntervalSeconds * 1000L)
        }
    }

    /**
     * Same double-press rule and the same lastBackPressTime as backPressCallback, but the loading
     * flag and toast run inline instead of being posted.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime <= backPressIntervalMs) {
            finish()
        } else {
            MediaAllDataShareViewModel.getInstance().setLoading(true)
            Toast.makeText(this@MainActivity, "再按一次退出", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityRef = WeakReference(this)

        // The application is cast to MyApplication and dereferenced with !!, so any other
        // Application class makes this throw.
        val application = this.application as MyApplication?
        val otherVideoViewModel =
            application!!.appViewModel
        otherVideoViewModel.startGlobalUpdate()
        SystemTool.initConfig(this@MainActivity)

        // On IO, loads every video source, sets each refresh flag to false and writes them all
        // back, then switches to Main to decide whether to show the tutorial dialog.
        lifecycleScope.launch(context = Dispatchers.IO) {
            val videoSources: List<VideoSource> = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources()
            }

            videoSources.forEach { it.refresh = false }
            AppDatabase.getDatabase(applicationContext).getVideoSourceDao().updateAll(videoSources)

            withContext(Dispatchers.Main) {
                // The tutorial shows only when there are no sources, this instance has not shown
                // it, the preference says it was never acknowledged, and a token or account is
                // stored. Each failed check returns from the Main block only.
                if (videoSources.isEmpty() && !tutorialShown) {
                    val hasSeen = SpUtil.getBoolean2(
                        applicationContext,
                        getString(R.string.library_sync_tutorial_acknowledged_key), false
                    )
                    if (hasSeen) return@withContext
                    val token = SpUtil.getString2(applicationContext, "token")
                    val account = SpUtil.getString2(applicationContext, "account")
                    if (token.isNotEmpty() || account.isNotEmpty()) {
                        if (isFinishing) return@withContext

                        val builder = MaterialAlertDialogBuilder(
                            this@MainActivity,
                            0
                        ).setTitle(getString(R.string.library_sync_tutorial_title))
                        builder.setMessage(getString(R.string.library_sync_tutorial_content))
                        // The dialog is neither cancelable nor closed by an outside touch, so only
                        // the positive button, handled by TutorialAckClickListener, dismisses it.
                        builder.setCancelable(false)
                        builder.setPositiveButton(
                            getString(R.string.i_know_acknowledged),
                            TutorialAckClickListener(this@MainActivity)
                        )
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        if (!isFinishing) {
                            tutorialShown = true
                            dialog.show()
                        }
                    }
                }
            }
        }
        loadRole()

        // Errors and messages from the shared view model both go to MainEventHandler, told apart
        // by the integer 1 or 0; both observers follow this activity's lifecycle.
        MediaAllDataShareViewModel.getInstance().errorLiveData.observe(this@MainActivity, MainEventHandler(this@MainActivity, 1))

        MediaAllDataShareViewModel.getInstance().messageLiveData.observe(this@MainActivity, MainEventHandler(this@MainActivity, 0))

        // Added without a LifecycleOwner, so the callback stays registered until it is removed.
        onBackPressedDispatcher.addCallback(backPressCallback)

    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus is unregistered here rather than in onStop, so subscribed events keep arriving
        // while the activity is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (activityRef?.get() === this) {
            activityRef?.clear()
            activityRef = null
        }
    }

    /**
     * Starts VideoDataService for one source, with its id, name and refresh type as extras. From
     * API 26 it uses startForegroundService, after which the platform expects the service to call
     * startForeground within a few seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: ServiceBean) {
        val sourceId = message.id
        val sourceName = message.name
        val refreshType = message.refreshType

        val intent = Intent(applicationContext, VideoDataService::class.java).apply {
            putExtra("videoSourceId", sourceId)
            putExtra("videoSourceName", sourceName)
            putExtra("refreshType", refreshType)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Glide target that puts a loaded drawable on a menu item with insetPx of empty space on the
     * left and right and none on top or bottom. For example, insetPx 8 widens the icon's bounds by
     * 16 px. onLoadCleared leaves the current icon in place.
     */
    class MenuIconTarget(
        private val menuItem: MenuItemImpl,
        private val insetPx: Int
    ) : CustomTarget<Drawable>() {

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The icon is read back after it is set, and that read value is what gets wrapped.
            menuItem.icon = resource
            menuItem.icon?.let { icon ->
                menuItem.icon = InsetDrawable(icon, insetPx, 0, insetPx, 0)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    override fun onPause() {
        // Cancels the pending banner tick and clears bannerRunning so that onResume reposts it; if
        // there is no runnable yet, the flag is left unchanged.
        super.onPause()
        bannerRunnable?.let {
            bannerHandler.removeCallbacks(it)
            bannerRunning = false
        }
    }

    override fun onResume() {
        // Restarts auto-advance one full interval after resuming. Without a network it shows the
        // retry tips dialog and skips the login check. With a network but neither token nor
        // account stored, it opens LoginView and finishes this activity.
        super.onResume()
        if (!bannerRunning) {
            bannerRunnable?.let {
                bannerHandler.postDelayed(it, bannerIntervalSeconds * 1000L)
                bannerRunning = true
            }
        }

        if (!isNetworkConnected()) {
            // 网络未连接，显示提示对话框
            showTipsDialog(
                resources.getString(R.string.network_status),
                getString(R.string.try_again)
            )
        } else {
            // 网络已连接，继续执行相应操作
            val token = SpUtil.getString2(applicationContext, "token")
            val account = SpUtil.getString2(applicationContext, "account")
            if (token.isEmpty() && account.isEmpty()) {
                openActivity(LoginView::class.java)
                finish()
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The clock draws immediately, then once per second. The EventBus guard matters because
        // onStart runs again after every onStop, while the earlier registration is only removed in
        // onDestroy.
        clockHandler.post(clockRunnable)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        clockHandler.removeCallbacks(clockRunnable)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: HomeBannerScrollDirection) {
        if (binding.banner.visibility == View.VISIBLE) {
            val adapter = binding.banner.adapter
            val itemCount = adapter?.itemCount ?: 0
            if (itemCount == 0) return

            val currentPos = findCenterItemPosition(binding.banner, itemCount)
            var nextPos = when (message.direction) {
                -1 -> if (currentPos > 0) currentPos - 1 else itemCount - 1
                1 -> if (currentPos < itemCount - 1) currentPos + 1 else 0
                else -> return
            }
            binding.banner.smoothScrollToPosition(nextPos)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: HomeBannerShowOff) {
        if (message.show) {
            binding.background.setGone()
            Log.d("HomeBannerShowOff", message.toString())
            if (binding.banner.visibility != View.VISIBLE) {
                AnimationTools.getInstance().slideInFromTop(binding.banner)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: BackGroundUrl) {
        if (message.url.isNotEmpty()) {
            val viewBackClose = getString(R.string.home_view_back_close)
            val getViewBackClose =
                SpUtil.getBoolean2(applicationContext, viewBackClose, false)
            if (getViewBackClose) {
                binding.background.setGone()
                return
            }
            binding.banner.setGone()

            binding.background.setVisibility(View.VISIBLE)

            val blurHome = getString(R.string.blur_home)
            val getBlurHome = SpUtil.getBoolean2(applicationContext, blurHome, true)
            if (getBlurHome) {
                Glide.with(applicationContext)
                    .load(message.url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.background)

                // Returns so that the unblurred load below does not replace the blurred one.
                return
            }

            Glide.with(applicationContext)
                .load(message.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.background)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent) {
        when (message.type) {
            "initTab" -> {
                if (message.value.isNotEmpty()) {
                    val intent = Intent(this, MediaMainActivity::class.java)
                    intent.putExtra("videoSourceId", message.value)
                    intent.putExtra("isHome", true)

                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * True only when the active network's capabilities include NET_CAPABILITY_INTERNET; a missing
     * connectivity service or missing capabilities give false. INTERNET only means the network
     * claims internet access, which is not the same as NET_CAPABILITY_VALIDATED.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = connectivityManager?.activeNetwork
        val activeNetwork =
            if (connectivityManager != null) connectivityManager.getNetworkCapabilities(network) else null
        return activeNetwork != null && activeNetwork.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }

    /**
     * The title argument becomes the dialog message, while the dialog title is always the tips
     * string; confirmDialog is the same builder that setTitle returns. The dialog cannot be
     * cancelled, so the positive button's DialogActionListener, given the message, this activity
     * and the button text, is the only way out. Nothing is shown once the activity is finishing.
     */
    fun showTipsDialog(title: String, positive: String) {
        val builder = MaterialAlertDialogBuilder(
            this@MainActivity, 0
        )
        builder.setCancelable(false)
        val confirmDialog =
            builder.setTitle(resources.getString(R.string.tips))
        builder.setMessage(title)
        confirmDialog.setPositiveButton(
            positive, DialogActionListener(title, this@MainActivity, positive)
        )
        if (!isFinishing) confirmDialog.create().show()
    }

    /**
     * Suspends while PlayTools plays the selected source with the given description, passing this
     * activity's loadingDialog and the activity itself.
     */
    suspend fun playMatchedEpisode(selected: VideoSource, description: Any) {
        PlayTools.getInstance()
            .tvControlPlay(
                loadingDialog,
                selected,
                description,
                (this@MainActivity)
            )
    }

    /**
     * Passes the source, loadingDialog, and the play content's video id plus its video, subtitle
     * and audio indexes from control on to PlayTools.
     */
    suspend fun playEmbyOrJellyfin(tvSources: VideoSource, control: TvPlayControl) {
        PlayTools.getInstance().tvControlPlay(
            loadingDialog,
            tvSources,
            control,
            control.playContent.videoId,
            control.playContent.videoIndex,
            control.playContent.subtitleIndex,
            control.playContent.audioIndex,
            this@MainActivity
        )
    }
}
