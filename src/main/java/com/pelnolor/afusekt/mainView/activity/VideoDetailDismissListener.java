/*
 * Puts focus back on the play button of VideoDetailView whenever a popup menu it is set on is
 * dismissed. Every case of the switch makes the same call, so the mode given at construction does
 * not change the result.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.widget.PopupMenu;


public final class VideoDetailDismissListener implements PopupMenu.OnDismissListener {
    public final int mode;
    public final VideoDetailView view;

    public VideoDetailDismissListener(VideoDetailView videoDetailView, int mode) {
        this.mode = mode;
        this.view = videoDetailView;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        int mode = this.mode;
        VideoDetailView videoDetailView = this.view;
        switch (mode) {
            case 0: {
                // Called on any dismissal of the menu, including after an item is chosen.
                videoDetailView.getBinding().playBtn.requestFocus();
                return;
            }
            case 1: {
                videoDetailView.getBinding().playBtn.requestFocus();
                return;
            }
            case 2: {
                videoDetailView.getBinding().playBtn.requestFocus();
                return;
            }
            default: {
                videoDetailView.getBinding().playBtn.requestFocus();
                return;
            }
        }
    }
}
