package com.pelnolor.afusekt.mainView.fragments

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.liveData.VideoSource

internal fun bindVideoSourcePaging(
    fragment: VideoLibraryFragment,
    data: PagingData<VideoSource>,
) {
    // Data arriving mid-scroll or during layout is posted to the list and submitted after the
    // current pass.
    if (fragment.binding.videoSourceList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
        !fragment.binding.videoSourceList.isComputingLayout
    ) {
        fragment.videoSourceAdapter?.submitData(fragment.lifecycle, data)
    } else {
        val adapter = fragment.videoSourceAdapter
        val lifecycle = fragment.lifecycle
        fragment.binding.videoSourceList.post {
            adapter?.submitData(lifecycle, data)
        }
    }
}
