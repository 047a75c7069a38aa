/*
 * Switches AllVideoView to a user-defined video source when its tab is chosen. It moves the tab
 * highlight and counts the source's videos in the app database for the subtitle. It titles the
 * page with the source's backup or its name, then feeds that source's videos, sorted in the stored
 * all_video_sort order, into the paging adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.TabAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusektv.R

/**
 * 对于自定义视频源，定义点击事件监听
 */
class VideoSourceClickListener(
    private val videoSources:List<VideoSource>,
    private val tabAdapter: TabAdapter,
    private val activity: AllVideoView,
    private val adapter:AllVideoPagingDataAdapter,
) : OnItemClickListener{
    override fun onTabSelected(position: Int) {
        // position must lie within videoSources.
        val item=videoSources[position]
        // Redraws the old tab before savedPosition changes, then the new one, so the highlight
        // moves to the chosen tab.
        tabAdapter.notifyItemChanged(activity.savedPosition)
        tabAdapter.selectedPosition=position
        activity.savedPosition=position
        tabAdapter.notifyItemChanged(position)
        // Counts the rows whose catalogue ID equals item.id; the subtitle shows that count
        // appended to the current_number string.
        val videoCount=AppDatabase.getDatabase(activity.applicationContext)
            .getVideoDataDao().countByCatalogueId(item.id)
        activity.binding.subtitle.text=activity.getString(R.string.current_number)+videoCount
        // backup wins when it is non-empty, e.g. backup "" and name "Movies" gives the title
        // "Movies".
        val titleText = item.backup.ifEmpty {item.name}
        activity.binding.title.text=titleText
        activity.videoModel.value
        // Each selection observes a new LiveData with the activity as lifecycle owner, so updates
        // stop when the activity is destroyed; the order falls back to 名称 when none is stored.
        VideoModel.getPagedLiveData(
            context=activity.applicationContext,
            catalogueId=item.id,
            orderBy =SpUtil.getInstance().getStringOrDefault(activity.applicationContext,
                "all_video_sort","名称")
        ).observe(activity) {
            // Passing the activity's lifecycle lets the adapter pause and resume with it; each new
            // PagingData replaces the list shown before.
            adapter.submitData(activity.lifecycle, it)
        }
    }
}
