/*
 * Runs a debounced anime search as the user types in the danmaku search box. Each edit cancels the
 * search held in searchJobRef and starts one that first waits 350 ms, so only a pause in typing
 * reaches DandanTool.getVideoList. The ObjectRef lets the owner see and cancel the same pending
 * job. Results fill animeList, while DandanLoadAction carries the indicator, episode list and
 * callback for the following steps.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.DandanVideoList
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DanmuSearchTextWatcher(
    private val animeList: RecyclerView,
    private val episodeList: RecyclerView,
    private val progressIndicator: CircularProgressIndicator,
    private val searchJobRef: Ref.ObjectRef<Job?>,
    private val scope: LifecycleCoroutineScope,
    private val tabLayout: TabLayout,
    private val layoutManager: GridLayoutManager,
    private val activity: Activity,
    private val resultList: ArrayList<Job?>,
    private val callback: (Any?, Any?, Any?) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val keyword = s?.toString()?.trim()
        // A blank or whitespace-only query cancels any pending search and clears both lists.
        // Deleting the last letter, for example, empties the screen rather than searching for
        // nothing.
        if (keyword.isNullOrEmpty()) {
            searchJobRef.element?.cancel()
            animeList.adapter = null
            episodeList.adapter = null
            progressIndicator.visibility = View.GONE
            return
        }

        // 用 Job 控制请求取消
        searchJobRef.element?.cancel()
        // An edit within 350 ms of the previous one cancels this coroutine during delay, so typing
        // "abc" quickly sends one request.
        searchJobRef.element = scope.launch {
            delay(350) // 延迟防抖
            // The selected tab's tag is used as the server base URL. With no selected tab, the
            // default server is used.
            val type = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                ?.tag?.toString() ?: Api.defaultDanmakuUrl

            DandanTool.getVideoList(
                type.toString(),
                animeList,
                layoutManager,
                keyword,
                activity,
                scope,
                resultList,
                DandanLoadAction(progressIndicator, type, activity, episodeList, scope, callback, 1)
            )
        }
    }
}
