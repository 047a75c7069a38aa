/*
 * Dims a view to half opacity while a pointer hovers over it and restores full opacity on exit;
 * returning false leaves the event to other handlers.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.MotionEvent;
import android.view.View;

public final class HoverAlphaListener implements View.OnHoverListener {
    @Override
    public final boolean onHover(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            view.setAlpha(1.0f);
        }
        return false;
    }
}
