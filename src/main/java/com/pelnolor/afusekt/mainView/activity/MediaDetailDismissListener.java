/*
 * Returns focus to the play button of MediaActivityDetail whenever a popup menu it is attached to
 * closes. Every case of the switch makes the same call, so all modes behave the same.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.widget.PopupMenu;


public final class MediaDetailDismissListener implements PopupMenu.OnDismissListener {
    public final MediaActivityDetail detail;
    public final int mode;

    public MediaDetailDismissListener(MediaActivityDetail mediaActivityDetail, int mode) {
        this.mode = mode;
        this.detail = mediaActivityDetail;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        int mode = this.mode;
        MediaActivityDetail mediaActivityDetail = this.detail;
        switch (mode) {
            case 0: {
                // Runs on each dismissal, whether the user picks an item or backs out of the menu.
                mediaActivityDetail.getBinding().playBtn.requestFocus();
                return;
            }
            case 1: {
                mediaActivityDetail.getBinding().playBtn.requestFocus();
                return;
            }
            case 2: {
                mediaActivityDetail.getBinding().playBtn.requestFocus();
                return;
            }
            default: {
                mediaActivityDetail.getBinding().playBtn.requestFocus();
                return;
            }
        }
    }
}
