package com.pelnolor.afusekt.mainView.fragments

import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.liveData.VideoSource

internal fun bindVideoSourcePaging(
    fragment: VideoLibraryFragment,
    data: PagingData<VideoSource>,
) {
    // Data arriving mid-scroll or during layout is dropped, not queued; only a later emission
    // refreshes the list.
    if (fragment.binding.videoSourceList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
        !fragment.binding.videoSourceList.isComputingLayout
    ) {
        fragment.videoSourceAdapter?.submitData(fragment.lifecycle, data)
    }
}
