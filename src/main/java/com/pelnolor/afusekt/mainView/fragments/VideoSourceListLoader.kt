package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun initDataLoad(
    model: VideoSourceModel,
    activity: FragmentActivity,
    fragment: VideoLibraryFragment,
) {
    // Clears every stored loading flag before paging starts, so no source starts out loading.
    loadLocalVideoSources(activity).forEach { videoSource ->
        videoSource.refresh = false
        markVideoSourceStored(activity, videoSource)
    }
    // Suspends while the paging flow keeps emitting.
    model.getData(20, activity).asFlow().collectLatest { pagingData ->
        bindVideoSourcePaging(fragment, pagingData)
    }
}
