/*
 * Sets up an inflated danmaku search dialog. It adds one tab per danmaku API, fills in the query,
 * attaches a text watcher and a tab listener, and starts a first video search. The watcher, the
 * tab listener and that first search share one three-column grid layout manager and one
 * loadVideoJob slot, so each of them works with the same current load job. textChangeJob goes only
 * to the watcher. The episode, episode list and API that the user picks come back through
 * onSearch.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class DanmuDialogInitializer(
    private val activity: Activity,
    private val query: String,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onSearch: (
        Any?, //episode
        Any?, //episodes
        Any? //api
    ) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val tabLayout: TabLayout = view.findViewById(R.id.api_tab)
        val queryText: TextInputLayout = view.findViewById(R.id.videoName)
        val danmuList: RecyclerView = view.findViewById(R.id.danmu_list)
        val danmuVideoList: RecyclerView = view.findViewById(R.id.danmu_video_list)
        val loading: CircularProgressIndicator = view.findViewById(R.id.loading)
        val danmuApis = DandanTool.getDanmakuApis(activity.applicationContext, false)
        for ((index, i) in danmuApis.withIndex()) {
            val tab = tabLayout.newTab()
            tab.text = i.name
            tab.id = i.id
            tab.tag = i.url
            // Only the first API's tab is selected when it is added, so the first search below
            // uses that API's URL from the tab tag.
            tabLayout.addTab(tab, index == 0)
        }
        queryText.editText?.setText(query)
        val danmuVideoListLayout = GridLayoutManager(activity.applicationContext, 3)
        val textChangeJob: Ref.ObjectRef<Job?> = Ref.ObjectRef()
        // A one-element list gives the watcher, the tab listener and the first search one shared,
        // mutable slot for the current video-load job.
        val loadVideoJob: ArrayList<Job?> = arrayListOf(null)
        queryText.editText?.addTextChangedListener(
            DanmuSearchTextWatcher(
                danmuVideoList,
                danmuList,
                loading,
                textChangeJob,
                lifecycleScope,
                tabLayout,
                danmuVideoListLayout,
                activity,
                loadVideoJob,
                onSearch,
            )
        )
        tabLayout.addOnTabSelectedListener(
            DanmuTabSelectListener(
                queryText,
                danmuVideoList,
                danmuVideoListLayout,
                activity,
                lifecycleScope,
                loadVideoJob,
                loading,
                danmuList,
                onSearch,
            )
        )
        loading.isVisible = true
        // Falls back to Api.defaultDanmakuApiUrl when no tab is selected, for example when
        // getDanmakuApis returned an empty list and the loop added no tabs.
        val currentBaseUrl = (tabLayout.getTabAt(tabLayout.selectedTabPosition)?.tag ?: Api.defaultDanmakuApiUrl).toString()
        DandanTool.getVideoList(
            currentBaseUrl,
            danmuVideoList,
            danmuVideoListLayout,
            query,
            activity,
            lifecycleScope,
            loadVideoJob,
            // Loads the episodes of the chosen video into the danmaku list
            DandanLoadAction(loading, currentBaseUrl, activity, danmuList, lifecycleScope, onSearch, 0)
        )
    }
}
