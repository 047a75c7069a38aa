/*
 * Closes the DeviceFindView activity on click; both modes call finish, so the mode value passed in
 * does not change the outcome.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.app.Activity;
import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    /**
     * Read only to pick a branch; 0 and every other value end the same way.
     */
    public final int mode;
    public final DeviceFindView activity;

    public FinishClickListener(DeviceFindView deviceFindView, int mode) {
        this.mode = mode;
        this.activity = deviceFindView;
    }

    @Override
    public final void onClick(View view) {
        Activity deviceFindView = this.activity;
        switch (this.mode) {
            case 0:
                deviceFindView.finish();
                return;
            default:
                deviceFindView.finish();
                return;
        }
    }
}
