/*
 * Runnable that requests focus on its view when run, so that callers can post the request through
 * View.post; both variant values do the same.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

public final class FocusRequestTask implements Runnable {
    public final int variant;
    public final View view;

    public FocusRequestTask(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.view.requestFocus();
                return;
            default:
                this.view.requestFocus();
                return;
        }
    }
}
