/*
 * Measures the grid at the full height of all its rows instead of a scrolling height, then stores
 * that height in its layout params.
 */
package com.pelnolor.afusekt.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class MyGridView : GridView {
    constructor(context: Context?) : super(context)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST spec this large lets GridView measure every row rather than cap its height to
        // the parent.
        val expandSpec: Int = View.MeasureSpec.makeMeasureSpec(
            16777215,
            View.MeasureSpec.AT_MOST
        ) // 2^24 - 1
        super.onMeasure(widthMeasureSpec, expandSpec)
        // Writing back the measured height keeps the parent's layout in step with it. This assumes
        // layout params are already set.
        layoutParams.height = measuredHeight
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
