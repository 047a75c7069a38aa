/*
 * PlexAllView is a screen for browsing one Plex library, with one tab and one PlexAllVideoFragment
 * per media category. It reads the library name, type and key and the source id from the intent
 * extras, then builds the tabs and the fragments in the same loop, so tab position and pager page
 * always match. Two listeners keep ViewPager2 and TabLayout selecting the same index, and a
 * distinct-until-changed search LiveData is handed to a callback. While the activity is started it
 * is registered on EventBus, and each BackGroundUrl event sets its background image according to
 * two saved preferences.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager2.widget.ViewPager2

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.databinding.ActivityPlexAllViewBinding
import com.pelnolor.afusekt.mainView.MyPageAdapter
import com.pelnolor.afusekt.mainView.fragments.plexFragment.PlexAllVideoFragment
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import jp.wasabeef.glide.transformations.BlurTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plex 全媒体库视图
 */
class PlexAllView : BaseActivity<ActivityPlexAllViewBinding>(ActivityPlexAllViewBinding::inflate) {
    override fun onInitData() {
        binding.topAppBar.setNavigationOnClickListener(
            ActivityClickListener(this, 9)
        )
        // Only the name may stay null, which leaves the toolbar title empty; the other extras fall
        // back to an empty string.
        val libraryName = intent.getStringExtra("libraryName")
        val libraryType = intent.getStringExtra("libraryType") ?: ""
        val libraryKey = intent.getStringExtra("libraryKey") ?: ""
        val videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        binding.topAppBar.title = libraryName
        val tabLayout = binding.tabLayout
        val fragments = arrayListOf<PlexAllVideoFragment>()
        // A "show" library gets four tabs (shows, season, episode, folder); every other type,
        // including an empty one, gets two (movie, folder).
        val tabs = if (libraryType == "show") {
            listOf(
                getString(R.string.tv),
                if (Language.currentLanguage() == "zh") "季" else "Season",
                if (Language.currentLanguage() == "zh") "集" else "Episode",
                getString(R.string.folder)
            )
        } else {
            listOf(
                getString(R.string.movie),
                getString(R.string.folder)
            )
        }
        for (tab in tabs){
            val newTab = tabLayout.newTab()
            newTab.text = tab
            // tabCount is 0 only for the first tab, so only the first added tab starts selected.
            tabLayout.addTab(newTab, tabLayout.tabCount == 0)
            // Each fragment gets the same library key, source id and type, and differs only in the
            // code derived from its tab label.
            fragments.add(
                PlexAllVideoFragment.newInstance(
                    libraryKey,
                    videoSourceId,
                    libraryType,
                    PlexServiceTools.getMediaTypeCode(tab)
                )
            )
        }
        binding.topAppBar.setOnMenuItemClickListener(PlexMenuHandler(this, libraryKey, videoSourceId))
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.main,
            ActivityCallbackHandler(this, 3)
        )
        // With SCROLL plus ENTER_ALWAYS the toolbar scrolls away as content moves up and comes
        // back on any downward scroll; the params are set back so the change takes effect.
        val appBarLayoutParams = binding.topAppBar.layoutParams as AppBarLayout.LayoutParams
        appBarLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        binding.topAppBar.layoutParams = appBarLayoutParams
        setVisibility(binding.tabLayout, View.VISIBLE)
        // distinctUntilChanged keeps the callback from firing again when the same search value is
        // posted twice in a row.
        val liveData = MediaAllDataShareViewModel.getInstance().searchLiveData
            .distinctUntilChanged()
        liveData.observe(this, PlexAllViewCallback(this, 1))
        // The fragments are added in tab order, so pager page N shows the fragment for tab N.
        binding.viewPager.adapter = MyPageAdapter(
            supportFragmentManager,
            lifecycle
        ).apply {
            this.fragments.addAll(fragments)
        }
        // A swipe selects the matching tab; this re-enters the tab listener below, which then sets
        // the page that is already current, so the two updates stop there.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.selectTab(
                    binding.tabLayout.getTabAt(
                        position
                    )
                )
            }
        })
        // A tap on a tab moves the pager to that tab's position, the other half of the two-way
        // sync.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    var defaultText = ""

    /**
     * Registration happens in onStart, which can run many times, while removal happens only here;
     * the isRegistered check keeps the unregister call from failing when registration never took
     * place.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * The MAIN thread mode is needed because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackGroundUrl) {
        // An empty URL is ignored, so the current background stays as it is.
        if (event.url.isNotEmpty()) {
            // The default of false means the background is shown unless the user has turned it
            // off.
            val isBackGroundClose =
                SpUtil.getInstance().getBoolean(applicationContext, getString(R.string.home_view_back_close), false)

            if (isBackGroundClose){
                binding.background.visibility = View.GONE
            }else {
                binding.background.visibility = View.VISIBLE
                // Blur is on by default; when on, the image is loaded with a blur transformation
                // of radius 25, otherwise it is loaded plainly through GlideUtils.
                val isOpen =
                    SpUtil.getInstance()
                        .getBoolean(applicationContext, getString(R.string.blur_home), true)
                if (isOpen) {
                    Glide.with(applicationContext).load(event.url).apply(
                        RequestOptions.bitmapTransform(BlurTransformation(25))
                    ).into(binding.background)

                } else {
                    GlideUtils.getInstance()
                        .load(applicationContext, event.url, binding.background)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a repeated onStart from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
}
