/*
 * Spaces the items of a horizontal RecyclerView. The three dp values are converted to pixels on
 * every call, and each item gets the same top and bottom gap.
 */
package com.pelnolor.afusekt.tools

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
  private val startSpacing: Float,
  private val endSpacing: Float,
  private val verticalSpacing: Float
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    val itemCount = state.itemCount
    val context = view.context
    val pxStart = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, startSpacing, context.resources.displayMetrics
    ).toInt()
    val pxEnd = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, endSpacing, context.resources.displayMetrics
    ).toInt()
    val center = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, verticalSpacing, context.resources.displayMetrics
    ).toInt()
    outRect.top = center
    outRect.bottom = center
    // The first item gets the start gap on its left and the last item gets it on its right. Inner
    // edges get half the end gap, so two neighbours together add one full end gap. A single item
    // matches position 0 first. Example: start 16dp and end 8dp at density 2 give 32px outer edges
    // and 8px on each inner side.
    when (position) {
      0 -> {
        outRect.left = pxStart
        outRect.right = pxEnd / 2
      }

      itemCount - 1 -> {
        outRect.left = pxEnd / 2
        outRect.right = pxStart
      }

      else -> {
        outRect.left = pxEnd / 2
        outRect.right = pxEnd / 2
      }
    }
  }

}
