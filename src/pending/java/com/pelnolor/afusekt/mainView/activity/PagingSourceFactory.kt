package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.InMemoryListPagingSource
import com.pelnolor.afusekt.viewModle.TVDataViewModelFactory
import androidx.paging.PagingSource

/**
 * For positions 0–2 the argument must be a List, and the result is a paging source over it. For
 * any other position it must be a VideoDetailView. A wrong type throws ClassCastException.
 */
class PagingSourceFactory<T : Any>(private val position: Int, private val videoDetailView: Any) : () -> PagingSource<Int, T> {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(): PagingSource<Int, T> {
        return when (position) {
            0 -> InMemoryListPagingSource(videoDetailView as List<T>)
            1 -> InMemoryListPagingSource(videoDetailView as List<T>)
            2 -> InMemoryListPagingSource(videoDetailView as List<T>)
            else -> TVDataViewModelFactory(
                (videoDetailView as VideoDetailView).application
            ) as PagingSource<Int, T>
        }
    }
}
