/*
 * Reruns the current search when the user picks another server tab. The tab's text goes to
 * DandanTool.getVideoList as its server argument and to DandanLoadAction. It shares the result
 * list, scope and views with the search-box flow, and leaving or reselecting a tab does nothing.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

class DanmuTabSelectListener(
    private val inputLayout: TextInputLayout,
    private val animeList: RecyclerView,
    private val layoutManager: GridLayoutManager,
    private val activity: Activity,
    private val scope: LifecycleCoroutineScope,
    private val resultList: ArrayList<Job?>,
    private val progressIndicator: CircularProgressIndicator,
    private val episodeList: RecyclerView,
    private val callback: (Any?, Any?, Any?) -> Unit
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val type = tab.text
        val keyword = inputLayout.editText?.text?.toString()?.trim()

        // With an empty search box, switching tabs sends no request; the next typed query uses the
        // newly selected tab.
        if (keyword.isNullOrEmpty()) return

        DandanTool.getVideoList(
            type.toString(), animeList, layoutManager, keyword,
            activity, scope, resultList,
            DandanLoadAction(progressIndicator, type, activity, episodeList, scope, callback, 2)
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
