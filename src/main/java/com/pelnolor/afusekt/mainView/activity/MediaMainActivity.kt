/*
 * Serves as the home screen for one video source. It shows a ViewPager of source fragments, an
 * optional auto-scrolling banner, a live clock, and buttons for favorites, search, settings and
 * switching source. onCreate fills MyAppConfig and registers observers, then onInitViews reads the
 * intent extras and calls initTab. initTab looks up the source in the Room database off the main
 * thread and passes it to setBanner, which builds the banner from the media service or the local
 * fnOs cache. The banner runnable and the bannerRunning flag are shared by setBanner, onPause and
 * onResume, and together they keep at most one posted copy of the runnable. EventBus is registered
 * in onStart and unregistered in onDestroy, and while registered the onMessageEvent overloads
 * rebuild tabs, move the banner, swap the background or start VideoDataService.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.HomeBannerScrollDirection
import com.pelnolor.afusekt.bean.HomeBannerShowOff
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.SaveFnLocalDataBean
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.databinding.ActivityMediaMainBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.MyPageAdapter
import com.pelnolor.afusekt.mainView.fragments.homeFragments.EmbyFragment
import com.pelnolor.afusekt.recyclerviewAdapter.CarouselAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.MyBannerAdapter
import com.pelnolor.afusekt.service.VideoDataService
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.BannerTools
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.CarouselSnapHelper
import com.google.android.material.carousel.FullScreenCarouselStrategy
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import kotlin.math.abs

class MediaMainActivity : BaseActivity<ActivityMediaMainBinding>(
    ActivityMediaMainBinding::inflate
) {

    /**
     * These helpers take the activity as an explicit parameter so they can reach its private
     * banner fields and its binding.
     */
    companion object {
        /**
         * Set to the newest instance in onCreate and cleared in onDestroy; being weak, it does not
         * keep a finished activity in memory.
         */
        @JvmField
        var activityRef: WeakReference<MediaMainActivity>? = null
        /**
         * Picks a banner path by sourceType: "emby" and "jellyfin" use a carousel with its own
         * auto-scroll runnable, "fnOs" uses BannerTools, and any other type leaves the banner
         * unchanged.
         */
        suspend fun setBanner(
            ctx: MediaMainActivity,
            context: Context,
            videoSource: VideoSource
        ) {
            val bannerList = ctx.bannerList
            val serverType = videoSource.sourceType
            val sourceId = videoSource.id
            when (serverType) {
                "emby", "jellyfin" -> {
                    // The loop period in seconds comes from preferences and defaults to 6.
                    ctx.bannerLoopSeconds = SpUtil.getInstance().getInt2(
                        6,
                        ctx.getString(R.string.banner_loop_time),
                        ctx.applicationContext
                    )
                    val newList = MediaServiceRequestTool.getBannerDataList(context, sourceId)
                    // List equality compares elements in order, so the banner is rebuilt only when
                    // the fetched items differ from those last shown; otherwise the current
                    // adapter and runnable are kept.
                    if (bannerList != newList) {
                        bannerList.clear()
                        bannerList.addAll(newList.filterNotNull())
                        // Each rebuild installs a fresh layout manager and adapter, so no earlier
                        // positions carry over.
                        val layoutManager = CarouselLayoutManager(FullScreenCarouselStrategy())
                        ctx.binding.banner.layoutManager = layoutManager
                        val adapter = CarouselAdapter<EmbyMovieItem>(SystemTool.createGenericDiffCallback(EmbyMovieItemDiff()))
                        adapter.videoSource = videoSource
                        ctx.binding.banner.adapter = adapter
                        // Centering uses the size of the newly fetched list, which is captured
                        // here, and not bannerList.
                        val scrollToCenter = {
                            ctx.binding.banner.smoothScrollToPosition(
                                findCenteredPosition(ctx.binding.banner, newList.size)
                            )
                        }
                        // Whenever a scroll settles, the item nearest the middle is scrolled fully
                        // into the center.
                        ctx.binding.banner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    scrollToCenter.invoke()
                                }
                            }
                        })
                        // The callback runs after the diff has been applied, so centering sees the
                        // new children.
                        adapter.submitList(newList.filterIsInstance<EmbyMovieItem>()) {
                            scrollToCenter.invoke()
                        }
                        // The runnable reposts itself every period even when looping is off. Only
                        // removeCallbacks in onPause or a rebuild stops it. With 6 seconds the delay
                        // is 6000 ms.
                        ctx.bannerRunnable?.let {
                            ctx.bannerHandler.removeCallbacks(it)
                            ctx.bannerRunning = false
                        }
                        ctx.bannerRunnable = object : Runnable {
                            override fun run() {
                                if (ctx.looping) {
                                    // Example: with 5 items and item 4 centered, nextPosition
                                    // becomes 5, which wraps to 0.
                                    val currentPosition = findCenteredPosition(
                                        ctx.binding.banner,
                                        newList.size
                                    )
                                    var nextPosition = currentPosition + 1
                                    if (nextPosition >= newList.size) {
                                        nextPosition = 0
                                    }
                                    // With an empty list, nextPosition wraps to 0, and 0 < 0
                                    // fails, so nothing scrolls but the runnable still reposts.
                                    if (nextPosition >= 0 && nextPosition < newList.size) {
                                        ctx.binding.banner.smoothScrollToPosition(nextPosition)
                                    }
                                }
                                ctx.bannerHandler.postDelayed(this, ctx.bannerLoopSeconds * 1000L)
                            }
                        }
                        // Only a runnable that is not already running is posted, so a second
                        // setBanner call cannot double the scroll speed.
                        if (!ctx.bannerRunning) {
                            ctx.bannerHandler.postDelayed(ctx.bannerRunnable!!, ctx.bannerLoopSeconds * 1000L)
                            ctx.bannerRunning = true
                        }
                    }
                }

                "fnOs" -> {
                    val fnServerTools = FnServerTools.getInstance()
                    // When there is no cache for this source, or the cache has no folder data, no
                    // fnOs banner is built.
                    val fnLocalCache: SaveFnLocalDataBean? = fnServerTools.readLocalCache(
                        context,
                        sourceId
                    ) as SaveFnLocalDataBean?
                    if (fnLocalCache != null) {
                        val data = fnLocalCache.fnFolder
                        if (data != null) {
                            val newList = ArrayList<FnVideoItemItem>()
                            data.let {
                                for (item in it) {
                                    // Takes the first video of each folder; folders with a null or
                                    // empty video list are skipped.
                                    item.videoData?.let { vd ->
                                        if (vd.isNotEmpty()) {
                                            newList.add(vd.first())
                                        }
                                    }
                                }
                                val appCtx = ctx.applicationContext
                                val bannerAdapter = MyBannerAdapter(videoSource)
                                // The activity lifecycle is handed to BannerTools together with
                                // the items and the adapter.
                                ctx.bannerTools.submit(appCtx, newList, bannerAdapter, ctx.lifecycle)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows a popup of sources labelled by backup, or by name when backup is empty, and puts a
         * check icon on the current source. A click calls onSelect and may save the chosen id.
         */
        internal fun showVideoSourceMenu(
            ctx: MediaMainActivity,
            view: View,
            list: List<VideoSource>,
            context: Context,
            currentId: String,
            onSelect: (VideoSource) -> Unit
        ) {
            val texts = ArrayList<String>()
            list.forEach {
                var showText = it.backup
                if (showText.isEmpty()) showText = it.name
                texts.add(showText)
            }
            // This is -1 when currentId is not in the list, and then no item gets the check icon.
            val accurateIndex = list.indexOfFirst { it.id == currentId }
            val menu = PopupMenu(
                context,
                view,
                Gravity.END,
                R.style.CustomPopupMenu,
                R.style.CustomPopupMenu
            )
            val inflater = SupportMenuInflater(context)

            // The menu resource only provides an empty menu; the items are added in code below.
            inflater.inflate(R.menu.empty_menus, menu.menu)
            if (menu.menu != null) {
                val menuBuilder = menu.menu as MenuBuilder
                for (i in texts.indices) {
                    // Each item's id is its index, so a click is matched back to a source by its
                    // id.
                    menuBuilder.add(0, i, 0, texts[i])
                }
                // Without this, MenuBuilder does not draw item icons in the popup, so the check
                // mark would not show.
                menuBuilder.setOptionalIconsVisible(true)
                for (item in menuBuilder.nonActionItems) {
                    val menuItemImpl = item as MenuItemImpl
                    // Items are added in list order, so an item's index here equals its position
                    // in list.
                    if (menuBuilder.nonActionItems.indexOf(menuItemImpl) == accurateIndex) {
                        menuItemImpl.setIcon(R.drawable.done)
                    }
                    // 8 dp converted to pixels; at a density of 2.0 this gives 16 px of inset on
                    // each side of the icon.
                    val paddingEnd = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        context.resources.displayMetrics
                    ).toInt()
                    // Only the checked item has an icon, so only that item gets the inset.
                    if (menuItemImpl.icon != null) {
                        menuItemImpl.icon = InsetDrawable(
                            menuItemImpl.icon,
                            paddingEnd,
                            0,
                            paddingEnd,
                            0
                        )
                    }
                }
            }

            val sp = SpUtil.getInstance()
            // The remember flag is read once when the menu is built, so changing the setting while
            // the menu is open has no effect.
            val isRemember = sp.getBoolean2(
                ctx.applicationContext,
                ctx.getString(R.string.media_home_remember),
                false
            )

            menu.setOnMenuItemClickListener { item ->
                onSelect(list[item.itemId])
                if (isRemember) {
                    sp.putString2(
                        ctx.applicationContext,
                        ctx.getString(R.string.media_home_remember_id),
                        list[item.itemId].id
                    )
                }
                // Returning true marks the click as handled.
                true
            }

            menu.show()
        }

        /**
         * Scans only the children currently attached and returns the adapter position of the one
         * whose horizontal center is nearest the RecyclerView's center. Example: with a width of
         * 1000 the center is 500, and a child at left 300 with width 400 has distance 0 and wins.
         * It returns 0 when there are no items, no layout manager or no valid children.
         */
        fun findCenteredPosition(recyclerView: RecyclerView, itemCount: Int): Int {
            if (itemCount == 0) return 0

            val lm = recyclerView.layoutManager ?: return 0
            val centerX = recyclerView.width / 2
            var closestPosition = 0
            var minDistance = Int.MAX_VALUE

            for (i in 0 until lm.childCount) {
                val child = lm.getChildAt(i) ?: continue
                val pos = lm.getPosition(child)
                // Children whose position lies outside itemCount are ignored, for example those
                // left from an older, longer list.
                if (pos < 0 || pos >= itemCount) continue

                val childCenterX = child.left + child.width / 2
                val distance = abs(centerX - childCenterX)
                // Strict less-than means that on a tie the child scanned first is kept.
                if (distance < minDistance) {
                    minDistance = distance
                    closestPosition = pos
                }
            }
            return closestPosition
        }

    }

    /**
     * Set from the intent's "isHome" extra in onInitViews.
     */
    private var isHome = false

    /**
     * Starts at 0, so the first back press is always outside the interval and only shows the
     * toast.
     */
    private var lastBackPressTime: Long = 0
    var homePageView: ImageView? = null
    /**
     * True while bannerRunnable is posted on bannerHandler; setBanner, onPause and onResume check
     * and update it.
     */
    private var bannerRunning = false
    private var bannerRunnable: Runnable? = null
    private var bannerLoopSeconds: Int = 6
    private val bannerTools = BannerTools()
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * As a constant true, the banner runnable always advances when it runs.
     */
    private val looping = true
    private val backPressIntervalMillis = 2000L
    /**
     * Holds the items last shown on the carousel, and setBanner compares new data against it.
     */
    private val bannerList = ArrayList<Any>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Refreshes the clock once a second by reposting itself. onStart and onResume start it and
     * onPause removes it.
     */
    private val updateTimeTask = object : Runnable {
        override fun run() {
            SystemTool.updateTimeText(binding.nowTime)
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Registered only for the home instance. A second press within backPressIntervalMillis
     * finishes the activity; otherwise it sets the shared loading flag, shows a toast and records
     * the time.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val now = System.currentTimeMillis()
            // Example: a first press at 10000 and a second at 11500 differ by 1500 ≤ 2000, so the
            // activity finishes; a second press at 12500 instead shows the toast again and
            // restarts the window.
            if (now - this@MediaMainActivity.lastBackPressTime <= this@MediaMainActivity.backPressIntervalMillis) {
                finish()
            } else {
                MediaAllDataShareViewModel.getInstance().setLoading(true)
                Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
                this@MediaMainActivity.lastBackPressTime = now
            }
        }
    }

    /**
     * Bound to the main looper, so the banner runnable scrolls views on the UI thread.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    override fun onInitViews() {
        homePageView = binding.homePage
        // Only the home instance handles back with the double-press rule and follows
        // messageLiveData to play what a push message asks for.
        isHome = intent.getBooleanExtra("isHome", false)
        binding.homePage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.homePage.requestFocus()
        }
        if (isHome){
            onBackPressedDispatcher.addCallback(backPressCallback)
            binding.mainLibrary.visibility = View.VISIBLE
            binding.mainLibrary.setOnClickListener {
                openActivity(MainActivity::class.java)
            }
            val mediaAllDataShareViewModel = MediaAllDataShareViewModel.getInstance()
            // Code 0 tells the shared handler that it is observing messages; onCreate registers
            // code 1 for errors.
            mediaAllDataShareViewModel.messageLiveData.observe(this, MediaMainEventHandler(this, 0))
        }
        binding.mainLibrary.onFocusChangeListener = MediaMainFocusListener(this, 1)
        binding.mainSettings.onFocusChangeListener = MediaMainFocusListener(this, 2)

        binding.searchIcon.onFocusChangeListener = MediaMainFocusListener(this, 3)
        binding.favorite.onFocusChangeListener = MediaMainFocusListener(this, 4)
        binding.mainSettings.setOnClickListener(MediaMainNavListener(this, 1))
        // Attached once here; setBanner later swaps only the layout manager and adapter.
        val mSnapHelper = CarouselSnapHelper()
        mSnapHelper.attachToRecyclerView(binding.banner)
        binding.logo.setOnFocusChangeListener { _, b ->
            if (b) {
            } else {
            }
        }
        // Home starts with focus so that remote navigation has a starting point.
        binding.homePage.requestFocus()
        val sourceId = intent.getStringExtra("videoSourceId")
        sourceId?.let {
            // The first build appends to the empty list and keeps the cache.
            initTab(it, false, false)
        }
    }

    /**
     * values is the video source id, and null is ignored. When clearExisting is true the existing fragments
     * are cleared first, otherwise the new fragment is appended. When needRefresh is true the
     * local cache for this id is deleted.
     */
    internal fun initTab(values: String?, clearExisting: Boolean, needRefresh: Boolean) {
        // A null id returns before any listener or tab is touched.
        if (values == null) return
        // The favorite and search buttons are rebound to this id on every call.
        binding.favorite.setOnClickListener(MediaMainClickListener(this, values, 0))
        binding.searchIcon.setOnClickListener(MediaMainClickListener(this, values, 1))
        // When not cleared, a repeat call appends a second fragment, but page 0 is still selected
        // below.
        if (clearExisting) fragmentList.clear()
        fragmentList.add(EmbyFragment.newInstance(values))
        val adapter = MyPageAdapter(supportFragmentManager, lifecycle)
        adapter.fragments = fragmentList
        adapter.notifyDataSetChanged()
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(0)
        // The coroutine is scoped to the activity lifecycle, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            val isHomeBanner = SpUtil.getInstance().getBoolean2(
                this@MediaMainActivity,
                getString(R.string.home_banner),
                false
            )
            if (isHomeBanner) {
                setVisible(binding.banner, View.VISIBLE)
                // The database lookup runs on the IO dispatcher, and setBanner then continues on
                // the main dispatcher.
                val videoSource = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(this@MediaMainActivity).getVideoSourceDao().findById(values)
                }
                videoSource?.let {
                    setBanner(this@MediaMainActivity, this@MediaMainActivity, it)
                }
            }else {
            }
            // The cache is deleted only after setBanner has run, so the fnOs banner has already
            // read the cached data.
            if (needRefresh) {
                SystemTool.deleteLocalCache(this@MediaMainActivity.applicationContext, values)
            }

            // All sources are loaded for the source menu that the home and logo handlers open.
            val all = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources()
            }
            binding.homePage.setOnClickListener(MediaMainClickHandler(this@MediaMainActivity, all, values, 0))
            binding.logo.setOnClickListener(MediaMainClickHandler(this@MediaMainActivity, all, values, 1))
            val accurateVideo = AppDatabase.getDatabase(this@MediaMainActivity).getVideoSourceDao()
                .findById(values)
            // The icon is cropped with rounded corners and sized to 74×74 px, and the source data
            // is cached on disk.
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(RoundedCorners(this@MediaMainActivity.resources.getDimensionPixelSize(R.dimen.corner_radius2)))
                .override(74, 74)
            accurateVideo?.let {
                // With an empty icon, the logo keeps its current image.
                if (it.icon.isNotEmpty()) {
                    Glide.with(this@MediaMainActivity)
                        .asBitmap()
                        .load(GlideUtils.getInstance().getUrl(it.icon))
                        .apply(options)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val drawable = BitmapDrawable(this@MediaMainActivity.resources, resource)
                                runOnUiThread {
                                    binding.logo.setImageDrawable(drawable)
                                }
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else {
                    runOnUiThread {
                    }
                }
            }
        }
    }


    /**
     * Applies the same double-press rule as backPressCallback for the home instance; any other
     * instance finishes on the first press.
     */
    override fun onBackPressed() {
        if (isHome) {
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime <= backPressIntervalMillis) {
                finish()
            } else {
                MediaAllDataShareViewModel.getInstance().setLoading(true)
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = now
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every new instance replaces the static reference.
        activityRef = WeakReference(this)
        SystemTool.initConfig(this)
        MyAppConfig.getInstance().pageSize = PixelUtils.getCoverWidth(applicationContext)
        MyAppConfig.getInstance().pageIndex = PixelUtils.computeColumnWidth(MyAppConfig.getInstance().pageSize, applicationContext)
        MyAppConfig.getInstance().total = PixelUtils.getScreenWidth(applicationContext)
        MyAppConfig.getInstance().accessToken = packageManager.getPackageInfo(packageName, 0).versionName
            ?: "AfuseKt"
        // When the secure ANDROID_ID is missing, an empty string is stored and then replaced
        // below.
        MyAppConfig.getInstance().refreshToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        if (MyAppConfig.getInstance().refreshToken.isNullOrEmpty()) {
            MyAppConfig.getInstance().refreshToken = "AfuseKt-" + MyAppConfig.getInstance().accessToken
        }
        loadRole()
        // Errors from the shared view model go to the same handler class with code 1.
        MediaAllDataShareViewModel.getInstance().errorLiveData.observe(this, MediaMainEventHandler(this, 1))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Checking first avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        activityRef?.clear()
        activityRef = null
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only "initTab" events with code 0 are acted on. An empty value opens MainActivity,
        // otherwise the tabs are rebuilt for that id, and this activity finishes in both cases.
        if (event.type == "initTab") {
            if (event.code == 0) {
                if (event.value.isEmpty()) {
                    openActivity(MainActivity::class.java)
                } else{
                    initTab(event.value, true, false)
                }
                finish()
            }
        }
    }
    /**
     * Stops the banner and the clock while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        bannerRunnable?.let {
            bannerHandler.removeCallbacks(it)
            bannerRunning = false
        }
        mainHandler.removeCallbacks(updateTimeTask)
    }
    override fun onResume() {
        super.onResume()
        // Restarts the banner only if setBanner has built a runnable and it is not already posted.
        if (!bannerRunning && bannerRunnable != null) {
            bannerHandler.postDelayed(bannerRunnable!!, bannerLoopSeconds * 1000L)
            bannerRunning = true
        }
        // onStart has already posted the clock, so it is removed first to keep one copy ticking.
        mainHandler.removeCallbacks(updateTimeTask)
        mainHandler.post(updateTimeTask)
        // When both the stored token and the account are empty, the login screen opens and this
        // activity finishes.
        if (SpUtil.getInstance().getString2(applicationContext, "token").isEmpty() && SpUtil.getInstance().getString2(
                applicationContext, "account"
            ).isEmpty()
        ) {
            openActivity(LoginView::class.java)
            finish()
        }
    }
    override fun onStart() {
        super.onStart()
        mainHandler.post(updateTimeTask)
        // Registration is checked so that repeated onStart calls do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeBannerScrollDirection) {
        if (binding.banner.visibility != View.VISIBLE) return
        val adapter = binding.banner.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) return

        // Example: with 5 items, direction -1 at position 0 gives 4, and direction 1 at position 4
        // gives 0; any other direction is ignored.
        val current = findCenteredPosition(binding.banner, itemCount)
        val target = when (event.direction) {
            -1 -> {
                if (current > 0) current - 1 else itemCount - 1
            }
            1 -> {
                if (current < itemCount - 1) current + 1 else 0
            }
            else -> return
        }
        binding.banner.smoothScrollToPosition(target)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeBannerShowOff){
        // Only show = true is handled: the background is hidden, and the banner slides in if it is
        // not already visible.
        if (event.show) {
            binding.background.setGone()
            Log.d("HomeBannerShowOff", event.toString())
            if (binding.banner.visibility != View.VISIBLE) {
                AnimationTools.getInstance().slideInFromTop(binding.banner)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackGroundUrl) {
        // An empty url is ignored. When the close-background setting is on, the background is
        // hidden and nothing loads; otherwise the banner is hidden in favour of the background.
        if (event.url.isNotEmpty()) {
            val closeBackground = SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.home_view_back_close), false)
            if (closeBackground) {
                binding.background.setGone()
                return
            }else{
                binding.banner.setGone()
                setVisible(binding.background, View.VISIBLE)
            }
            val blur = SpUtil.getInstance().getBoolean2(
                applicationContext,
                getString(R.string.blur_home),
                true
            )
            val imageView = binding.background
            if (blur) {
                val finalUrl = GlideUtils.getInstance().getUrl(event.url)
                // Blur radius 25 is applied as a bitmap transform before the cross-fade.
                Glide.with(applicationContext).load(finalUrl)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            } else {
                val finalUrl = GlideUtils.getInstance().getUrl(event.url)
                Glide.with(applicationContext).load(finalUrl)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServiceBean) {
        val videoSourceId = event.id
        val videoSourceName = event.name
        val refreshType = event.refreshType
        // The event's id, name and refresh type are passed as extras to VideoDataService.
        val currentServiceIntent = Intent(applicationContext, VideoDataService::class.java)
        currentServiceIntent.putExtra("videoSourceId", videoSourceId)
        currentServiceIntent.putExtra("videoSourceName", videoSourceName)
        currentServiceIntent.putExtra("refreshType", refreshType)
        val isRefreshBackground = SpUtil.getInstance().getBoolean2(
            applicationContext,
            resources.getString(R.string.refresh_background),
            false
        )
        if (isRefreshBackground) {
            // A foreground start is used only when background refresh is enabled and the API level
            // is 26 or higher; every other case uses startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(currentServiceIntent)
            } else {
                startService(currentServiceIntent)
            }
        } else {
            startService(currentServiceIntent)
        }
    }
}
