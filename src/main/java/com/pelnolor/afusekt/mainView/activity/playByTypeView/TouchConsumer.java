/*
 * Every branch returns true, so this listener marks each MotionEvent as handled whatever mode it
 * was built with. The mode value has no effect on the result.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * 功能:消费TouchEvent，将其禁止传递下去
 */
public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return true;
        }
    }
}
