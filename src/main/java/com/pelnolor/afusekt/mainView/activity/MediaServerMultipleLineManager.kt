/*
 * Activity that lets the user choose among several server lines for one video source. onInitViews
 * looks up the source by the id passed in the "msg" extra. It fills the main and current line
 * fields, restores the LAN switch from SpUtil, builds the adapter and then calls setRecyclerView.
 * That method loads the lines for the id again and binds the LAN switch, item click and main-line
 * switch listeners to the new list. Item clicks and the saver classes call it again, so each
 * listener holds the latest rows.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityMediaServerMultipleLineManagerBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.MediaServerLineDiff
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

/**
 * MediaServerMultipleLineManager类用于管理媒体服务器的多条线路设置。
 */
class MediaServerMultipleLineManager :
    BaseActivity<ActivityMediaServerMultipleLineManagerBinding>(
        ActivityMediaServerMultipleLineManagerBinding::inflate
    ) {
    /**
     * 初始化视图。
     * 从Intent中获取视频源的Id，查询数据库获取视频源和相关线路信息，并初始化UI控件。
     */
    override fun onInitViews() {
        // 从Intent中获取视频源的Id
        val id = intent.getStringExtra("msg") ?: ""
        // 查询数据库获取视频源信息
        val nowVideo = AppDatabase.getDatabase(this).getVideoSourceDao().findById(id)
        // A missing extra becomes an empty id. When no source matches, the fields and the list
        // stay unset, and only the back button is wired.
        if (nowVideo != null) {
            // 设置主要线路和当前线路的文本
            binding.mainServerLine.setText(nowVideo.id.split("*")[1])
            binding.nowServerLine.setText(nowVideo.path)
            // 查询媒体服务器线路信息
            AppDatabase.getDatabase(this).getMediaServerLineDao().getSelectedLine(nowVideo.id)
                ?.let {
                    // A stored selected line replaces the path that was just set, so the current
                    // field shows the selection when there is one.
                    binding.nowServerLine.setText(it.serverLine)
                }
            // 设置主要线路开关的状态
            binding.mainServerLineOpen.isChecked =
                binding.mainServerLine.text == binding.nowServerLine.text
            // 设置局域网线路开关的状态
            binding.lanLine.isChecked =
                SpUtil.getInstance().getBoolean2(this, getString(R.string.check_lan) + nowVideo.id, false)
            // 初始化线路列表
            binding.serverLineList.layoutManager = LinearLayoutManager(this)
            // The diff callback and a LineSelectionHandler bound to this source are built once.
            // The same adapter is then reused by every later refresh.
            val diffCallBack = SystemTool.createGenericDiffCallback(MediaServerLineDiff())
            val mediaServerLineAdapter = MediaServerLineAdapter(diffCallBack,
                LineSelectionHandler(this, nowVideo))
            binding.serverLineList.adapter = mediaServerLineAdapter
            // 设置RecyclerView和相关逻辑
            setRecyclerView(nowVideo, nowVideo.id, mediaServerLineAdapter)
        }
        // 设置顶部应用栏的返回按钮点击事件
        binding.topAppBar.setNavigationOnClickListener(ActivityClickListener(this, 7))
    }

    /**
     * 设置RecyclerView和相关逻辑。
     *
     * @param nowVideo 当前视频源
     * @param id 视频源的Id
     * @param mediaServerLineAdapter MediaServerLineAdapter实例
     */
    fun setRecyclerView(
        nowVideo: VideoSource, id: String, mediaServerLineAdapter: MediaServerLineAdapter,
    ) {
        // 查询媒体服务器线路信息
        val mediaList = AppDatabase.getDatabase(this).getMediaServerLineDao().findListBySourceId(id)
        // toList passes a fresh copy. The commit callback then forces a full rebind once the diff
        // has been applied.
        mediaServerLineAdapter.submitList(mediaList.toList()) {
            // 列表提交完成后刷新
            mediaServerLineAdapter.notifyDataSetChanged()
        }
        // 设置局域网线路开关的监听器
        binding.lanLine.setOnCheckedChangeListener(
            MultipleLineSwitchListener(this, id, mediaList)
        )
        // 设置RecyclerView的条目点击监听器
        mediaServerLineAdapter.itemClickListener = object : OnItemClickListenerView {
            // A click runs this method again, which queries the DAO again and replaces all three
            // listeners with ones holding the new list.
            override fun onViewItemClick(view: View?, position: Int) {
                // 条目点击后，重新设置RecyclerView
                setRecyclerView(nowVideo, id, mediaServerLineAdapter)
            }
        }

        // 设置主要线路开关的使能状态和监听器
        binding.mainServerLineOpen.isEnabled = mediaList.isNotEmpty()
        // The switch can be used only when the source has at least one line, and its listener gets
        // this call's list.
        binding.mainServerLineOpen.setOnCheckedChangeListener(
            ServerLineCheckedListener(
                mediaList,
                this,
                nowVideo,
                id,
                mediaServerLineAdapter
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
