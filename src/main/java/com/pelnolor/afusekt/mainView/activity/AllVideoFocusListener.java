/*
 * Keeps the sort or mode icon of AllVideoView tinted to match focus: black while the listened view
 * holds focus, white once it loses it. The mode chosen at construction picks which icon is
 * recoloured, so one class serves both buttons.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;

public final class AllVideoFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 selects the sort icon; any other value selects the mode icon.
     */
    public final int mode;
    public final AllVideoView view;

    public AllVideoFocusListener(AllVideoView allVideoView, int mode) {
        this.mode = mode;
        this.view = allVideoView;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        AllVideoView allVideoView = this.view;
        switch (this.mode) {
            case 0: {
                if (hasFocus) {
                    allVideoView.getBinding().sort.setColorFilter(Color.BLACK);
                    return;
                }
                allVideoView.getBinding().sort.setColorFilter(Color.WHITE);
                return;
            }
            default: {
                if (hasFocus) {
                    allVideoView.getBinding().mode.setColorFilter(Color.BLACK);
                    return;
                }
                allVideoView.getBinding().mode.setColorFilter(Color.WHITE);
                return;
            }
        }
    }
}
