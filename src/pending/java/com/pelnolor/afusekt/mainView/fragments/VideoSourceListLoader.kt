package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun loadVideoSourceList(
    model: VideoSourceModel,
    activity: FragmentActivity,
    fragment: VideoLibraryFragment,
) {
    // Clears every stored selection before paging starts, so no source starts out selected.
    loadLocalVideoSources(activity).forEach { videoSource ->
        videoSource.isSelected = false
        markVideoSourceStored(activity, videoSource)
    }
    // Suspends while the paging flow keeps emitting.
    model.getVideoSources(activity).collectLatest { pagingData ->
        bindVideoSourcePaging(fragment, pagingData)
    }
}
