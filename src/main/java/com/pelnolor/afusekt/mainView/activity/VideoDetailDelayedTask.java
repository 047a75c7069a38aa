/*
 * Performs one of three deferred steps on VideoDetailView, chosen by mode. 0 sets whether the
 * overview can take focus, 1 moves focus to the play button, and any other value dismisses the
 * loading dialog if there is one.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.appcompat.app.AppCompatDialog;


public final class VideoDetailDelayedTask implements Runnable {
    public final int mode;
    public final VideoDetailView view;

    public VideoDetailDelayedTask(VideoDetailView videoDetailView, int mode) {
        this.mode = mode;
        this.view = videoDetailView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        VideoDetailView videoDetailView = this.view;
        switch (mode) {
            case 0: {
                // The overview only takes focus when its last line is ellipsized.
                if (videoDetailView.getBinding().overview.getLayout() != null) {
                    // Only the last visible line is checked; with a line count of 3, index 2 is
                    // read, and a positive count means text was cut.
                    int ellipsisCount = videoDetailView.getBinding().overview.getLayout().getEllipsisCount(videoDetailView.getBinding().overview.getLineCount() - 1);
                    videoDetailView.getBinding().overview.setFocusable(ellipsisCount > 0);
                    return;
                }
                return;
            }
            case 1: {
                videoDetailView.getBinding().playBtn.requestFocus();
                return;
            }
            default: {
                AppCompatDialog appCompatDialog = videoDetailView.loadingDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
