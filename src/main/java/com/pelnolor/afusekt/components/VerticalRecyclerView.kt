package com.pelnolor.afusekt.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class VerticalRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {


    /**
     * Focus stays put at either end: moving up from item 0 or down from the last item returns the
     * focused view.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        // LayoutManager 类型判断
        val layoutManager = layoutManager

        // Early exit if the LayoutManager is not of the expected type
        if (layoutManager !is LinearLayoutManager) {
            return super.focusSearch(focused, direction)
        }


        if(direction == FOCUS_UP &&
            layoutManager.getPosition(focused!!) == 0){
            return focused // Prevent further up navigation
        }

        // If the direction is DOWN and we are on the last item, return the last item itself.
        if (direction == FOCUS_DOWN) {
            adapter?.itemCount?.let {
                if (layoutManager.getPosition(focused!!) == it - 1) {

                    return focused // Prevent further down navigation
                }
            }
        }

        // Delegate to superclass implementation
        return super.focusSearch(focused, direction)
    }
    fun scrollToTop(position: Int) {
        // 获取 LayoutManager
        val layoutManager = layoutManager ?: return

        // 确保是 LinearLayoutManager 类型
        if (layoutManager is LinearLayoutManager) {
            // 尝试找到视图
            val targetView = layoutManager.findViewByPosition(position)
            // top is relative to this RecyclerView. An item whose top is at 240 scrolls the list
            // 240px so the item reaches the top.
            if (targetView != null) {
                // 如果目标视图在屏幕上，执行平滑滚动
                val topY = targetView.top // 目标视图的顶部 Y 坐标
                smoothScrollBy(0, topY)  // 平滑滚动到目标视图的顶部位置
            } else {
                // 如果目标视图不在屏幕上，直接跳转到该位置并滚动至顶部
                layoutManager.scrollToPositionWithOffset(position, 0)  // 直接滚动到目标位置并让它位于顶部
            }
        }
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // This aligns the view's start with the box start and ignores snapPreference. For
            // example, with a box start of 0 and a view start of 350, the result is -350, moving
            // the view up 350px.
            return boxStart-viewStart
        }
    }
        fun smoothScrollToTop(position: Int) {
            // 获取 LayoutManager
            val layoutManager = layoutManager ?: return

            // 确保是 LinearLayoutManager 类型
            if (layoutManager is LinearLayoutManager) {
                // 通过 smoothScroller 实现平滑滚动，将目标视图置于顶部
                val smoothScroller = CenterSmoothScroller(context).apply { targetPosition = position }
                // The scroll animates until the target is laid out, then top-aligns it through
                // calculateDtToFit.
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }
