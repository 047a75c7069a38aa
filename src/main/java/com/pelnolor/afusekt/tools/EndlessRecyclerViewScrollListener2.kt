/*
 * Same near-end paging trigger, driven by a PivotLayoutManager's item count and last visible
 * position; a new request is allowed only after the count rises above the total recorded at the
 * last trigger.
 */
package com.pelnolor.afusekt.tools

import androidx.recyclerview.widget.RecyclerView
import com.zenbelia.dpadrecyclerview.layoutmanager.PivotLayoutManager

class EndlessRecyclerViewScrollListener2(
    private val layoutManager: PivotLayoutManager,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount: Int = layoutManager.itemCount
        var lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        // A shrunken list lowers the baseline, and an empty one sets loading so nothing fires
        // until items arrive.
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
        if (!loading && (lastVisibleItem + 5 > totalItemCount)) {
            onLoadMore()
            loading = true
        }
    }
}
