/*
 * Handles a tap in the sort popup by working out the new sort field and order. It stores them on
 * the activity and in SpUtil, then resets paging and reloads the list from page one in the
 * activity's lifecycle scope. The stored field key is the one AllVideoSortButtonListener reads to
 * mark the active item.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

class AllVideoSortMenuListener(
    private val activity: AllVideoViewFn,
    private val adapter: AllVideoAdapterFn,
    private val listKey: String,
    private val videoSource: VideoSource
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val newSortField: String
        val newSortOrder: String

        // Tapping the active field while it is DESC flips it to ASC, and any other tap gives DESC.
        // For example, release_date DESC tapped again gives ASC and a third tap gives DESC, while
        // switching from it to the name sort gives DESC.
        when (menuItem.title) {
            activity.getString(R.string.name_sort) -> {
                newSortField = "sort_title"
                newSortOrder = if (activity.sortOrder == "DESC" && activity.sortField == "sort_title")
                    "ASC" else "DESC"
            }
            activity.getString(R.string.average_sort) -> {
                newSortField = "vote_average"
                newSortOrder = if (activity.sortOrder == "DESC" && activity.sortField == "vote_average")
                    "ASC" else "DESC"
            }
            activity.getString(R.string.time_sort) -> {
                newSortField = "release_date"
                newSortOrder = if (activity.sortOrder == "DESC" && activity.sortField == "release_date")
                    "ASC" else "DESC"
            }
            activity.getString(R.string.join_time_sort) -> {
                newSortField = "create_time"
                newSortOrder = if (activity.sortOrder == "DESC" && activity.sortField == "create_time")
                    "ASC" else "DESC"
            }
            else -> {
                newSortField = "sort_title"
                newSortOrder = if (activity.sortOrder == "DESC" && activity.sortField == "sort_title")
                    "ASC" else "DESC"
            }
        }

        activity.sortOrder = newSortOrder
        activity.sortField = newSortField
        val spUtil = SpUtil.getInstance()
        spUtil.putString2(activity.applicationContext, "all_video_sort_fn", activity.sortField)
        spUtil.putString2(activity.applicationContext, "all_video_sort_order_fn", activity.sortOrder)

        // The reload starts from the first page into an empty list, so no items from the old order
        // are kept.
        activity.page = 1
        activity.videoItems.clear()

        activity.lifecycleScope.launch {
            activity.loadMenuFnLibraryVideo(activity, adapter, listKey, videoSource)
        }
        return true
    }
}
