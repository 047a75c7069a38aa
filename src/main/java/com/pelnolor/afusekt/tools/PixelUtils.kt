/*
 * Sizes poster grids for RecyclerViews from the screen width and a saved cover-size setting.
 * setupPosterGrid derives a column count from getCoverWidth and computeColumnWidth, records it in
 * MyAppConfig and returns a GridLayoutManager with spacing added. setPosterLayoutManager waits for
 * a layout with a measured width, then rebuilds the decoration and layout manager from the view's
 * own width.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusektv.R

class PixelUtils {
    companion object {

        /**
         * Divides screen width by the count and truncates, e.g. 1920 px over 240 gives 8.
         */
        fun computeColumnWidth(columnCount: Int, context: Context): Int =
            ((context.resources.displayMetrics.widthPixels) / columnCount.toFloat()).toInt()

        fun getCoverWidth(context: Context): Int {
            val count = SpUtil.getInstance().getInt2(
                context = context,
                value = 120,
                key = context.getString(R.string.cover_size)
            )
            // 120, the default when unset, and any unlisted value use video_item_width; a stored
            // 100 picks video_item_width100.
            return when (count) {
                80 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width80)
                90 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width90)
                100 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width100)
                110 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width110)
                130 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width130)
                140 -> context.resources.getDimensionPixelSize(R.dimen.video_item_width140)
                else -> context.resources.getDimensionPixelSize(R.dimen.video_item_width)
            }
        }

        fun getScreenWidth(context: Context): Int =
            context.resources.displayMetrics.widthPixels

        /**
         * 设置封面数量
         */
        fun setupPosterGrid(
            context: Context,
            recyclerView: RecyclerView
        ): GridLayoutManager {
            // Passing the cover width in pixels makes this the number of covers that fit across
            // the screen.
            val columns = computeColumnWidth(getCoverWidth(context), context)
            // Stores the column count in pageIndex and the screen width in total.
            MyAppConfig.getInstance().let {
                it.pageIndex = columns
                it.total = getScreenWidth(context)
            }
            val columnSpacingValue = 30f
            val rowSpacingValue = 20f
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = rowSpacingValue,           // 列间距 dp
                    topSpacing = columnSpacingValue,           // 行间距 dp
                    spanCount = columns
                )
            )
            return GridLayoutManager(context, columns)
        }
        fun setPosterLayoutManager(spanCount: Int, context: Context, recyclerView: RecyclerView) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var adjusted = false

                override fun onGlobalLayout() {
                    if (adjusted) return
                    adjusted = true

                    val usableWidth = recyclerView.width -
                            recyclerView.paddingStart -
                            recyclerView.paddingEnd
                    if (usableWidth <= 0) {
                        // Width is zero before measurement, so the flag is reset and the next
                        // layout pass tries again.
                        adjusted = false
                        return
                    }

                    val desired = spanCount
                    val w = if (desired <= 0) 1 else usableWidth / desired
                    val finalWidth = w.coerceAtLeast(1)
                    // usableWidth / spanCount becomes the span count, e.g. 1800 px over 6 gives
                    // 300, and a result of 1 becomes 2.
                    val pixelCellWidth = if (finalWidth == 1) 2 else finalWidth

                    //如果长度太小 列数设定为2
                    recyclerView.apply {
                        //清空其他的 直接全部清空
                        for (i in itemDecorationCount - 1 downTo 0) removeItemDecorationAt(i)
                        // Earlier decorations were removed from the end so indexes stay valid and
                        // spacing is not applied twice.
                        addItemDecoration(GridSpacingItemDecoration( 14f, 14f,  pixelCellWidth))
                        val currentLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                        // A new manager is set only when none exists or its span differs.
                        if (currentLayoutManager == null || (currentLayoutManager.spanCount != pixelCellWidth)) {
                            layoutManager = GridLayoutManager(context, pixelCellWidth)
                        }
                    }
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // Forces a layout pass so the listener fires even if the view is already laid out.
            recyclerView.requestLayout()
        }

    }
}
