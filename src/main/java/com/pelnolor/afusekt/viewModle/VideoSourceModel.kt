package com.pelnolor.afusekt.viewModle

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import java.util.LinkedList

class VideoSourceModel: ViewModel() {
    /**
     * LinkedList gives constant-time add and remove at both ends.
     */
    private val runTasks = LinkedList<FileInfo>()

    /**
     * The sources in the user's order, pageSize at a time.
     */
    fun getData(pageSize: Int, context: Context): LiveData<PagingData<VideoSource>> =
        Pager(PagingConfig(pageSize = pageSize)) { AppDatabase.getDatabase(context).getVideoSourceDao().getAllPage().also { pagingSource = it } }
            .flow.cachedIn(viewModelScope).asLiveData()

    private var pagingSource: PagingSource<Int, VideoSource>? = null

    /** Reloads the pages, so the tiles show each source's current sync state. */
    fun updateSyncVideoSource() {
        pagingSource?.invalidate()
    }
}
