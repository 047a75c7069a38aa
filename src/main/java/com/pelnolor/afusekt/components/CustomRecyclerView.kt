/*
 * Keeps keyboard and D-pad focus inside this list. When focusSearch finds a target that is not a
 * descendant, it returns null, so focus does not move.
 */
package com.pelnolor.afusekt.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Checks only the children currently attached. An empty list returns true.
     */
    fun areAllItemsWithoutFocus() : Boolean{
        for(i in 0..childCount-1){
            if(getChildAt(i)?.hasFocus() == true){
                return  false
            }
        }
        return  true
    }
    override fun focusSearch(focused: View, direction: Int): View? {
        // Only allow focus to move to views inside this RecyclerView
        val nextFocus = super.focusSearch(focused, direction)
        nextFocus?.let {
            if (!isChildView(it)) return null
        }
        return nextFocus

    }

    private fun isChildView(view: View): Boolean {
        // Check if the view's ancestors include this RecyclerView
        var parentView = view
        // Walks up the parent chain until the parent is no longer a View. The list itself is not
        // counted as its own child.
        while (parentView.parent is View) {
            if (parentView.parent == this) {
                return true
            }
            parentView = parentView.parent as View
        }
        return false
    }
}
