package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.MotionEvent
import android.view.View

/**
 * A touch on a settings row's switch clicks the row instead, so the switch and the stored value
 * change together.
 */
class SettingViewHolderTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) (v.parent as? View)?.performClick()
        return true
    }
}
