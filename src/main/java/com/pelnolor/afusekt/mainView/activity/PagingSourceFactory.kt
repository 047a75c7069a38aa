/*
 * Builds a pager's data source from a position and an untyped input. Positions 0 to 2 each cast
 * the input to a list and wrap it in an in-memory paging source. Any other position builds a
 * view-model factory from the input's application. The generic function below wraps this in a
 * typed lambda.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.paging.PagingSource
import com.pelnolor.afusekt.tools.InMemoryListPagingSource
import com.pelnolor.afusekt.viewModle.TVDataViewModelFactory

class PagingSourceFactory(private val position: Int, private val videoDetailView: Any) : () -> Any {
    /**
     * Runs again on every call, so each invocation builds a new object.
     */
    override fun invoke(): Any {
        return when (position) {
            0 -> InMemoryListPagingSource(videoDetailView as List<Any>)
            1 -> InMemoryListPagingSource(videoDetailView as List<Any>)
            2 -> InMemoryListPagingSource(videoDetailView as List<Any>)
            else -> TVDataViewModelFactory(
                (videoDetailView as VideoDetailView).application
            )
        }
    }
}

/** The typed form the episode pagers pass as their pagingSourceFactory. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> PagingSourceFactory(position: Int, source: Any): () -> PagingSource<Int, T> =
    { PagingSourceFactory(position, source)() as PagingSource<Int, T> }
