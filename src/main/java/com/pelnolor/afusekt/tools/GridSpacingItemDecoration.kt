/*
 * Spaces the items of a RecyclerView grid, splitting horizontal gaps by column and adding a fixed
 * top gap to every row after the first.
 */
package com.pelnolor.afusekt.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
  private val topSpacing: Float, private val spacing: Float, private val spanCount: Int
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    if (spanCount <= 0) {
      outRect.setEmpty()
      return
    }

    val position = parent.getChildAdapterPosition(view)
    val column = position % spanCount

    // Example with spacing 30 and spanCount 3: column 0 gets left 30 and right 10, column 1 gets
    // 20 and 20, and column 2 gets 10 and 30.
    outRect.left = (spacing * (spanCount - column) / spanCount.toFloat()).toInt()
    outRect.right = (spacing * (column + 1) / spanCount.toFloat()).toInt()

    if (position >= spanCount) {
      outRect.top = topSpacing.toInt()
    }
  }
}
