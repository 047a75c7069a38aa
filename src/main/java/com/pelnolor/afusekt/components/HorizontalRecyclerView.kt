package com.pelnolor.afusekt.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Focus stays put at either end: moving left from item 0 or right from the last item returns
     * the focused view.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        // LayoutManager 类型判断
        val layoutManager = layoutManager

        // Early exit if the LayoutManager is not of the expected type
        if (layoutManager !is LinearLayoutManager) {
            // Other layout managers get the default focus search with no edge blocking.
            return super.focusSearch(focused, direction)
        }


        // Check if the current focus is on the first item
        if (direction == FOCUS_LEFT &&
            layoutManager.getPosition(focused!!) == 0) {
            return focused // Prevent further left navigation
        }


        if(direction == FOCUS_RIGHT){
            // With no adapter, the right-edge check is skipped.
            adapter?.itemCount?.let {
                if(layoutManager.getPosition(focused!!) == it - 1){
                    return focused // Prevent further right navigation
                }
            }

        }

        // Delegate to superclass implementation
        return super.focusSearch(focused, direction)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // This centres the view in the box and ignores snapPreference. For example, a box of
            // 0..1000 and a view of 100..300 gives 500 - 200 = 300.
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
    }
    fun scrollToCenterX(position: Int) {
        // 获取 LayoutManager
        val layoutManager = layoutManager ?: return

        // 确保是 LinearLayoutManager 类型
        if (layoutManager is LinearLayoutManager) {
            // The item's start is placed 20px from the list's start edge with no animation.
            layoutManager.scrollToPositionWithOffset(position, 20)
        }
    }
    fun scrollToCenter(position: Int) {
        // 获取 LayoutManager
        val layoutManager = layoutManager ?: return

        // 确保是 LinearLayoutManager 类型
        if (layoutManager is LinearLayoutManager) {
            // 尝试找到视图
            val targetView = layoutManager.findViewByPosition(position)
            if (targetView != null) {
                // 如果目标视图在屏幕上，执行平滑滚动
                val centerX = width / 2
                // For example, with width 1000 and an item spanning 700..900, dx = 800 - 500 =
                // 300, so the list scrolls 300px.
                val targetViewCenterX = (targetView.left + targetView.right) / 2
                val dx = targetViewCenterX - centerX  // 横向移动距离
                smoothScrollBy(dx, 0) // 平滑滚动水平方向
            } else {

                // 如果目标视图不在屏幕上，直接跳转
                layoutManager.scrollToPositionWithOffset(position, width / 2)
            }
        }
        }

    /**
     * This behaves like scrollToCenter, scrolling horizontally, and logs on the off-screen path.
     */
    fun scrollToCenterY(position: Int) {
        // 获取 LayoutManager
        val layoutManager = layoutManager ?: return

        // 确保是 LinearLayoutManager 类型
        if (layoutManager is LinearLayoutManager) {
            // 尝试找到视图
            val targetView = layoutManager.findViewByPosition(position)
            if (targetView != null) {
                // 如果目标视图在屏幕上，执行平滑滚动
                val centerX = width / 2
                val targetViewCenterX = (targetView.left + targetView.right) / 2
                val dx = targetViewCenterX - centerX  // 横向移动距离
                smoothScrollBy(dx, 0) // 平滑滚动水平方向
            } else {
                Log.d("scrollToCenter","偏移量2")
                // 如果目标视图不在屏幕上，直接跳转
                layoutManager.scrollToPositionWithOffset(position, width / 2)
            }
        }
    }

    fun smoothScrollToCenter(position: Int) {
        // 获取 LayoutManager
        val layoutManager = layoutManager ?: return

        // 确保是 LinearLayoutManager 类型
        if (layoutManager is LinearLayoutManager) {
            // 通过 smoothScroller 实现平滑滚动
           val smoothScroller = CenterSmoothScroller(context).apply { targetPosition = position }
            // The scroll animates until the target is laid out, then calculateDtToFit centres it.
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /** Smoothly centres the item at position; returns how far (px) its centre stood from the list's centre. */
    fun smoothScrollToPositionInTheCenter(position: Int): Int {
        val target = layoutManager?.findViewByPosition(position)
        smoothScrollToCenter(position)
        return if (target == null) 0 else (target.left + target.right) / 2 - width / 2
    }
}
