/*
 * Toggles the mpv pause state each time the dialog closes, however it is closed. cyclePause flips
 * the state rather than setting it, so a paused player resumes.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.content.DialogInterface;

/**
 * 功能:对话框关闭时切换暂停状态
 */
public final class PauseOnDismissListener implements DialogInterface.OnDismissListener {
    public final PlayViewMpv mpv;

    public PauseOnDismissListener(PlayViewMpv mpv) {
        this.mpv = mpv;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.mpv.getBinding().player.cyclePause();
    }
}
