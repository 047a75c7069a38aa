/*
 * Shows a grid of video summaries from a paged flow held by the activity-scoped VideoModel.
 * initData sizes the column count from the cover width, adds grid spacing, keeps focus inside the
 * list and installs a paging adapter. A lifecycle-bound coroutine then passes each page snapshot
 * to that adapter.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.MediaSummaryDiff
import com.pelnolor.afusekt.databinding.FragmentLocalLibraryFavoriteBinding
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.VideoModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LocalLibraryFavoriteFragment : BaseFragment<FragmentLocalLibraryFavoriteBinding>(FragmentLocalLibraryFavoriteBinding::inflate) {
    /**
     * Scoped to the host activity, so any fragment of that activity using activityViewModels gets
     * this same VideoModel instance.
     */
    private val videoModel: VideoModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = LocalLibraryFavoriteFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initData() {
        val context = fragmentContext
        // 计算列数并设置网格间距。
        val spaceWidth = PixelUtils.getCoverWidth(context)
        val spanCount: Int = PixelUtils.computeColumnWidth(spaceWidth, context)
        binding.favoriteVideoList.addItemDecoration(
            GridSpacingItemDecoration(
                20f,
                30f,
                spanCount
            )
        )
        // 关闭列表布局配置中的四个开关。
        binding.favoriteVideoList.setFocusOutAllowed(false, false)
        binding.favoriteVideoList.setFocusOutSideAllowed(false, false)

        // 创建 Paging 适配器。
        val pagingAdapter = AllVideoPagingDataAdapter(SystemTool.createGenericDiffCallback(MediaSummaryDiff()), 1)
        binding.favoriteVideoList.setAdapter(pagingAdapter)

        // 收集分页数据，仅在列表静止且未在布局时提交给适配器。
        lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer snapshot arrives. A
            // snapshot emitted while the list scrolls or lays out is skipped, not retried, so the
            // list keeps its current data until the next emission.
            videoModel.getPagedFlow(context).collectLatest { pagingData ->
                if (binding.favoriteVideoList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                    !binding.favoriteVideoList.isComputingLayout
                ) {
                    pagingAdapter.submitData(pagingData)
                }
            }
        }
    }
}
