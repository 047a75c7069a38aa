package com.pelnolor.afusekt.mainView.activity;

import androidx.appcompat.app.AppCompatDialog;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding;

/**
 * Runs one of three fixed actions on the detail screen, chosen by mode when the task is built.
 */
public final class VideoDetailDelayedTask implements Runnable {
    public final int mode;
    public final VideoDetailView view;

    public VideoDetailDelayedTask(VideoDetailView videoDetailView, int mode) {
        this.mode = mode;
        this.view = videoDetailView;
    }

    @Override
    public final void run() {
        // Mode 0 updates the overview's focusability, mode 1 focuses the play button, and any
        // other value dismisses the loading dialog.
        int mode = this.mode;
        BaseActivity videoDetailView = this.view;
        switch (mode) {
            case 0: {
                int zeroValue = VideoDetailView.ZERO_VALUE;
                // The overview only takes focus when its last line is ellipsized.
                if (((ActivityVideoDetailViewBinding) videoDetailView.getBinding()).overview.getLayout() != null) {
                    int ellipsisCount = ((ActivityVideoDetailViewBinding) videoDetailView.getBinding()).overview.getLayout().getEllipsisCount(((ActivityVideoDetailViewBinding) videoDetailView.getBinding()).overview.getLineCount() - 1);
                    ((ActivityVideoDetailViewBinding) videoDetailView.getBinding()).overview.setFocusable(ellipsisCount > 0);
                    // Text cut short by a line limit shows its ellipsis only on the last line, so
                    // that line alone is checked.
                    return;
                }
                return;
            }
            case 1: {
                int zeroValue = VideoDetailView.ZERO_VALUE;
                ((ActivityVideoDetailViewBinding) videoDetailView.getBinding()).playBtn.requestFocus();
                return;
            }
            default: {
                int zeroValue = VideoDetailView.ZERO_VALUE;
                // A null dialog means none was created, so there is nothing to dismiss.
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
