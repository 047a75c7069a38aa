package com.pelnolor.afusekt.mainView.activity;

import android.widget.PopupMenu;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding;

/**
 * All modes return focus to the play button when a popup closes.
 */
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
        // The binding is cast to ActivityVideoDetailViewBinding, so this activity must inflate
        // that layout or the cast throws.
        BaseActivity mediaActivityDetail = this.detail;
        switch (mode) {
            case 0: {
                int defaultIndex = MediaActivityDetail.DEFAULT_INDEX;
                ((ActivityVideoDetailViewBinding) mediaActivityDetail.getBinding()).playBtn.requestFocus();
                return;
            }
            case 1: {
                int defaultIndex = MediaActivityDetail.DEFAULT_INDEX;
                ((ActivityVideoDetailViewBinding) mediaActivityDetail.getBinding()).playBtn.requestFocus();
                return;
            }
            case 2: {
                int defaultIndex = MediaActivityDetail.DEFAULT_INDEX;
                ((ActivityVideoDetailViewBinding) mediaActivityDetail.getBinding()).playBtn.requestFocus();
                return;
            }
            default: {
                int defaultIndex = MediaActivityDetail.DEFAULT_INDEX;
                ((ActivityVideoDetailViewBinding) mediaActivityDetail.getBinding()).playBtn.requestFocus();
                return;
            }
        }
    }
}
