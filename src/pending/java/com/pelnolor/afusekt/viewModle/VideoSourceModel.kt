package com.pelnolor.afusekt.viewModle

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

import androidx.lifecycle.ViewModel
import java.util.LinkedList

class VideoSourceModel: ViewModel() {
    /**
     * LinkedList gives constant-time add and remove at both ends.
     */
    private val runTasks = LinkedList<FileInfo>()

    private var pagingSource: PagingSource<Int, VideoSource>? = null

    /** The sources in their sort order, pageSize at a time; a change to the table reloads them. */
    fun getData(pageSize: Int, context: Context): LiveData<PagingData<VideoSource>> =
        Pager(PagingConfig(pageSize)) {
            AppDatabase.getDatabase(context).getVideoSourceDao().getAllPage().also { pagingSource = it }
        }.liveData.cachedIn(viewModelScope)

    /** Reloads the pages, so the tiles show each source's current sync state. */
    fun updateSyncVideoSource() {
        pagingSource?.invalidate()
    }
}
