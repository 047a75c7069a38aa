/* Stand-in for DpadRecyclerView's OnViewFocusedListener (library not served here). */
package com.zenbelia.dpadrecyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnViewFocusedListener {
    fun onViewFocused(parent: RecyclerView.ViewHolder?, child: View)
}
