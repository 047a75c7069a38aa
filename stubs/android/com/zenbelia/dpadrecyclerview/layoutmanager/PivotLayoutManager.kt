/* Stand-in for DpadRecyclerView's PivotLayoutManager (library not served here): a grid layout manager. */
package com.zenbelia.dpadrecyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class PivotLayoutManager(context: Context, spanCount: Int, orientation: Int) :
    GridLayoutManager(context, spanCount, orientation, false)
