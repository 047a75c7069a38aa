/*
 * Streams paged video data for one source into pageAdapter while the activity is at least STARTED.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.flow.collectLatest

// 收集视频分页数据并提交给列表适配器
internal suspend fun AllVideoView.collectVideos(
    source: VideoSource,
    dTag: String,
    sortBy: String,
    sortOrder: Boolean,
    searchingSort: String,
    tagIds: String,
    studioIds: String,
    favoriteFilter: String,
    personIds: String,
) {
    // extraFilter is read from the activity, not from the parameters; flowWithLifecycle pauses
    // collection below STARTED and resumes it afterward.
    allVideoModel.value.getVideos(
        source, dTag, sortBy, sortOrder, searchingSort,
        extraFilter, tagIds, studioIds, favoriteFilter, personIds
    ).flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
        // A null pageAdapter drops each page.
        pageAdapter?.submitData(it)
    }
}
