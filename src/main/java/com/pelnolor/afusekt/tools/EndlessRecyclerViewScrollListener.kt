/*
 * Calls onLoadMore when a grid nears its end, then waits until the item count grows before
 * allowing another call, so each delivered batch permits one request.
 */
package com.pelnolor.afusekt.tools

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerViewScrollListener(
    private val layoutManager: GridLayoutManager,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount: Int = layoutManager.itemCount
        var lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        // Fires when lastVisibleItem + 5 exceeds the total, e.g. index 36 of 40 items; a load that
        // adds nothing keeps loading set and blocks further calls.
        if (!loading && (lastVisibleItem + 5 > totalItemCount)) {
            onLoadMore()
            loading = true
        }
    }
}
