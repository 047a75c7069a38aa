/*
 * Stand-in for DpadRecyclerView (a D-pad friendly RecyclerView library that no registry serves here).
 * Only the members the app calls: a RecyclerView laid out by a grid PivotLayoutManager, with the
 * selection, span count, item spacing, focus-direction and focus-out settings, and focused-view listeners.
 */
package com.zenbelia.dpadrecyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbelia.dpadrecyclerview.layoutmanager.PivotLayoutManager

open class DpadRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val focusedListeners = ArrayList<OnViewFocusedListener>()
    private var spacingDecoration: ItemDecoration? = null
    /**
     * Only stored here: CIRCULAR and CONTINUOUS change nothing, while the library wraps focus
     * around or carries it on across rows with them.
     */
    var focusableDirection: FocusableDirection = FocusableDirection.STANDARD
        private set
    var focusOutFront = true
        private set
    var focusOutBack = true
        private set
    var focusOutSideFront = true
        private set
    var focusOutSideBack = true
        private set

    init {
        val orientation = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL) ?: VERTICAL
        layoutManager = PivotLayoutManager(context, 1, if (orientation == LinearLayout.HORIZONTAL) HORIZONTAL else VERTICAL)
        isFocusable = true
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }

    fun requireLayout(): PivotLayoutManager = layoutManager as PivotLayoutManager

    fun setSpanCount(spanCount: Int) {
        requireLayout().spanCount = spanCount
    }

    /**
     * Read from the focused child, so it gives NO_POSITION whenever the list holds no focus; the
     * library keeps its selected position without focus.
     */
    fun getSelectedPosition(): Int {
        val focused = focusedChild ?: return NO_POSITION
        return getChildAdapterPosition(focused)
    }

    /** Scrolls to the position and moves the focus there once it is laid out. */
    fun setSelectedPosition(position: Int) {
        scrollToPosition(position)
        post { findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
    }

    /** Spaces the items by spacing dp along the list, replacing the spacing set before. */
    fun addSpacing(spacing: Int) {
        spacingDecoration?.let { removeItemDecoration(it) }
        val px = (spacing * resources.displayMetrics.density).toInt()
        spacingDecoration = object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                if (requireLayout().orientation == VERTICAL) outRect.bottom = px else outRect.right = px
            }
        }.also { addItemDecoration(it) }
    }

    fun setFocusableDirection(direction: FocusableDirection) {
        focusableDirection = direction
    }

    fun setFocusOutAllowed(throughFront: Boolean, throughBack: Boolean) {
        focusOutFront = throughFront
        focusOutBack = throughBack
    }

    fun setFocusOutSideAllowed(throughFront: Boolean, throughBack: Boolean) {
        focusOutSideFront = throughFront
        focusOutSideBack = throughBack
    }

    fun addOnViewFocusedListener(listener: OnViewFocusedListener) {
        focusedListeners.add(listener)
    }

    fun removeOnViewFocusedListener(listener: OnViewFocusedListener) {
        focusedListeners.remove(listener)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (child != null && focused != null) {
            val holder = findContainingViewHolder(child)
            for (listener in focusedListeners.toList()) listener.onViewFocused(holder, focused)
        }
    }

    /** Keeps the focus inside the list where the focus-out settings say so. */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        if (next != null && focused != null && findContainingItemView(next) == null) {
            val vertical = requireLayout().orientation == VERTICAL
            val front = if (vertical) direction == FOCUS_UP else direction == FOCUS_LEFT
            val back = if (vertical) direction == FOCUS_DOWN else direction == FOCUS_RIGHT
            val allowed = when {
                front -> focusOutFront
                back -> focusOutBack
                direction == FOCUS_LEFT || direction == FOCUS_UP -> focusOutSideFront
                else -> focusOutSideBack
            }
            if (!allowed) return focused
        }
        return next
    }
}
