package com.zenbelia.dpadrecyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbelia.dpadrecyclerview.DpadRecyclerView

/**
 * A base class inherited from RecyclerView.ItemDecoration, craft like Android's origin ItemDecoration.
 * There is a additional param [DpadRecyclerView] in the abstract overload of [getItemOffsets].
 */
public abstract class DpadSpacingDecoration :
    RecyclerView.ItemDecoration() {

    /**
     * Final so subclasses supply offsets through the overload below and always receive the
     * DpadRecyclerView.
     */
    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The position may be RecyclerView.NO_POSITION (-1), so implementations must handle
        // -1.
        val adapterPosition = (view.layoutParams as RecyclerView.LayoutParams)
            .viewAdapterPosition

        // The view must already be attached to this RecyclerView
        parent.getChildViewHolder(view)!!
        // Throws ClassCastException if this decoration is added to a RecyclerView that is not a
        // DpadRecyclerView.
        getItemOffsets(outRect, view, adapterPosition, parent as DpadRecyclerView, state)
    }

    /**
     * It is similar to [RecyclerView.ItemDecoration.getItemOffsets].
     * But It add a additional param [DpadRecyclerView].
     */
    public abstract fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        recyclerView: DpadRecyclerView,
        state: RecyclerView.State
    )
}
