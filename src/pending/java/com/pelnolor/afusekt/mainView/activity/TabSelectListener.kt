/*
 * Reacts to a tab selection on AllVideoView. It moves the highlight, clears both item lists and
 * loads content matching the tab's label, comparing against localized strings. All and Folder load
 * unfiltered items; Movie, TV, Episode and Compilation load with a type filter; the play list tab
 * loads history; and the category tab fetches categories. The sort view is hidden first and shown
 * again only by the branches that call loadMediaServer.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.recyclerviewAdapter.TabAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

/**
 * 全部视频页的Tab点击监听器
 */
class TabSelectListener(
    private val tabNames: ArrayList<String>,
    private val tabAdapter: TabAdapter,
    private val activity: AllVideoView,
    private val userId:String,
    private val parentId:String,
    private val filter:String
) :OnItemClickListener{
    override fun onTabSelected(position: Int) {
        // position must lie within tabNames; a label that matches no branch leaves the lists
        // cleared and the sort view hidden, with nothing loaded.
        val tabName=tabNames[position]
        // Redraws the old tab before savedPosition is overwritten, then the new one, so that only
        // one tab looks selected; reselecting the same tab redraws it twice.
        tabAdapter.notifyItemChanged(activity.savedPosition)
        tabAdapter.selectedPosition=position
        activity.savedPosition=position
        tabAdapter.notifyItemChanged(position)
        // Hidden by default; the play list and category branches leave it hidden.
        activity.binding.sort.visibility= View.GONE
        //清空items
        activity.embyItems.clear()
        activity.historyItems.clear()
        // Stored per user, e.g. user "7" reads all_video_sort_emby_7, with SortName as the
        // fallback.
        val sort=SpUtil.getInstance().getStringOrDefault(activity.applicationContext
            , "all_video_sort_emby_"+userId,"SortName")

        //全部或者文件夹
        if (tabName==activity.getString(R.string.all)||tabName==activity.getString(R.string.folder)){
            //显示标签并应用
            activity.binding.sort.visibility= View.VISIBLE
            AllVideoView.applyGridSpacing(activity)
            // This is the only branch that always passes force false; Movie and TV pass true.
            activity.loadMediaServer(parentId=parentId,
                userId=userId,
                targetFiler = "",
                sort = sort,
                force = false)
        }
        //电影
        else if (tabName==activity.getString(R.string.movie)){
            //显示标签并应用
            activity.binding.sort.visibility= View.VISIBLE
            AllVideoView.applyGridSpacing(activity)
            activity.loadMediaServer(parentId=parentId,
                userId=userId,
                targetFiler = "Movie",
                sort = sort,
                force = true)
        }
        //电视剧
        else if (tabName==activity.getString(R.string.tv)){
            //显示标签并应用
            activity.binding.sort.visibility= View.VISIBLE
            AllVideoView.applyGridSpacing(activity)
            activity.loadMediaServer(parentId=parentId,
                userId=userId,
                targetFiler = "Series",
                sort = sort,
                force = true)
        }
        //剧集
        else if (tabName==activity.getString(R.string.episode)){
            //显示标签并应用
            activity.binding.sort.visibility= View.VISIBLE
            // Episode and Compilation use updateBannerSpacing instead of applyGridSpacing, and
            // force the reload only when the listener's filter is non-empty, e.g. filter "" gives
            // force false.
            AllVideoView.updateBannerSpacing(activity)
            activity.loadMediaServer(parentId=parentId,
                userId=userId,
                targetFiler = "Episode",
                sort = sort,
                force = filter != "")
        }
        //播放清单
        else if (tabName==activity.getString(R.string.play_list)){
            // Loads history for this user only; parentId, sort and filter are not used.
            activity.loadMediaServerHistory(userId)
        }
        //分类
        else if (tabName==activity.getString(R.string.category_text)){
            //显示背景和数据
            val backgrounds = listOf(
                R.drawable.category_background_1, R.drawable.category_background_2,
                R.drawable.category_background_3, R.drawable.category_background_4,
                R.drawable.category_background_5, R.drawable.category_background_6,
                R.drawable.category_background_7, R.drawable.category_background_8,
                R.drawable.category_background_9, R.drawable.category_background_10,
                R.drawable.category_background_11
            )
            // Passes the eleven background drawables. Launched in the activity's lifecycleScope,
            // so the category load is cancelled when the activity is destroyed, and onTabSelected
            // returns before the load finishes.
            activity.lifecycleScope.launch {
                activity.getMediaSeverCategory(activity,
                    parentId,
                    backgrounds,
                    userId)
            }

        }
        //合集
        else if (tabName==activity.getString(R.string.compilation)){
            // Mirrors the Episode branch but filters on BoxSet.
            activity.binding.sort.visibility= View.VISIBLE
            AllVideoView.updateBannerSpacing(activity)
            activity.loadMediaServer(parentId=parentId,
                userId=userId,
                targetFiler = "BoxSet",
                sort = sort,
                force = filter != "")
        }
    }
}
