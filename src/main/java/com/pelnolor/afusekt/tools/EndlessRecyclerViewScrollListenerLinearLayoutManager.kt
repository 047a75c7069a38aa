/*
 * RecyclerView scroll listener with no constructor arguments and no state; its only override is
 * onScrolled.
 */
package com.pelnolor.afusekt.tools

import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerViewScrollListenerLinearLayoutManager() : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        throw NullPointerException()
    }
}
