/*
 * Click listener whose index, fixed at construction, selects the branch onClick takes; index 0
 * reads MainActivity.activityRef and returns, and every other index leaves the switch.
 */
package com.pelnolor.afusekt.mainView;

import android.view.View;

import java.lang.ref.WeakReference;

public final class MainClickListener implements View.OnClickListener {

    public final int index;

    public MainClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                WeakReference ref = MainActivity.activityRef;
                return;
            }
            case 1:
                break;
            default:
                break;
        }
    }

    private void ignoreClick(View v) {
    }
}
