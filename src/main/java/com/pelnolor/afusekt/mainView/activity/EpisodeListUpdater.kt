package com.pelnolor.afusekt.mainView.activity

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPagingEpisodeAdapter

/**
 * 剧集弹窗的回调（弹窗关闭监听与分页加载状态监听共用），kind 决定 target 与 list 的类型：
 * 5：target 为弹窗列表、list 为 Plex 分页适配器，弹窗关闭时解除两者；
 * 3：target 为 MediaActivityDetail、list 为弹窗列表，刷新加载完成后滚动到已选中的剧集；
 * 其他 kind（如 VideoDetailView 的 6）不做处理。
 */
class EpisodeListUpdater(private val target: Any, private val list: Any, private val kind: Int) : (Any) -> Unit {

    override fun invoke(input: Any) {
        if (kind == 5) {
            (target as RecyclerView).adapter = null
            (list as PlexPagingEpisodeAdapter).listener = null
        } else if (kind == 3 && input is CombinedLoadStates && input.refresh is LoadState.NotLoading) {
            (list as RecyclerView).scrollToPosition((target as MediaActivityDetail).episodePosition)
        }
    }
}
