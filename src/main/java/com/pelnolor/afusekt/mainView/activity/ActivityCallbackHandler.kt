/*
 * Lets several pages share one object that implements six listener interfaces. Each callback casts
 * the stored BaseActivity to the single page it serves, and only onMenuItemClick reads kind: 0
 * means FileBrowser and any other value means BannerSetView. The handler keeps no state of its
 * own, so every effect goes through the page's fields, its binding or SpUtil. It must be
 * registered only for the callback that matches the page it was built with, because each cast
 * throws ClassCastException otherwise.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.interfacePack.TypeItemListener
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * 多个页面共用的回调实现；onMenuItemClick 按 kind 区分页面，其余回调各对应一个页面。
 */
internal class ActivityCallbackHandler(
    private val activity: BaseActivity<*>,
    private val kind: Int,
) : Toolbar.OnMenuItemClickListener,
    PopupMenu.OnMenuItemClickListener,
    TypeItemListener<Any>,
    OnApplyWindowInsetsListener,
    ChipGroup.OnCheckedStateChangeListener,
    ActivityResultCallback<Any> {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        // 搜索筛选
        val searchActivity = activity as SearchActivity
        // Runs on every filter change whatever checkedIds holds, so clearing all chips also
        // triggers a search.
        searchActivity.performSearch(true)
    }

    override fun onActivityResult(result: Any) {
        val detailView = activity as VideoDetailView
        // The callback is typed Any, so this cast narrows it; anything other than an
        // ActivityResult throws here.
        result as ActivityResult
        // Only result code 10001 reloads the page; any other code, including a cancel, leaves it
        // as it is.
        if (result.resultCode == 10001) {
            detailView.loadContent()
        }
    }

    override fun onTypeItem(position: Int, item: Any, key: String?) {
        // 剧集类型回调
        val mediaDetail = activity as MediaActivityDetail
        // Both conditions must hold; other keys or item types are ignored. episodePosition is
        // updated before setEpViewData runs.
        if (item is EmbyTvEpBeanItem && key == "setEpViewData") {
            mediaDetail.episodePosition = position
            mediaDetail.setEpViewData(item)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val plexAllView = activity as PlexAllView
        // 系统栏 inset
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the top and bottom system bar insets are applied; horizontal padding is forced to
        // 0.
        plexAllView.binding.main.setPadding(0, bars.top, 0, bars.bottom)
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> { // 完成菜单
                val browser = activity as FileBrowser
                if (item.itemId == R.id.done) {
                    // Set whenever done is tapped, before the source check, so the flag stays
                    // false even when the snackbar is shown.
                    browser.shouldCleanupOnStop = false
                    if (browser.videoSources.isEmpty()) {
                        Snackbar.make(browser.binding.root, "请至少选择一个来源", Snackbar.LENGTH_SHORT).show()
                    } else {
                        browser.lifecycleScope.launch {
                            // Launched in the browser's lifecycleScope, so the load is cancelled
                            // if the activity is destroyed.
                            browser.runInitialLoad()
                        }
                    }
                }
            }
            else -> { // 轮播切换动画
                val bannerSetView = activity as BannerSetView
                bannerSetView.binding.transformerValue.text = item.title
                // The item's id is not checked, so any popup item is taken as a transformer
                // choice; its title is both shown and saved under the banner_page_transformer key.
                SpUtil.getInstance().putString2(bannerSetView, bannerSetView.getString(R.string.banner_page_transformer), item.title.toString())
            }
        }
        // Reports the click as handled for both kinds, including non-done items when kind is 0.
        return true
    }
}
