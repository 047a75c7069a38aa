/*
 * Performs the jump on the mpv player. Both modes hide the jump button and cancel the pending hide
 * task on jumpHandler. When the player reports a time position, they then seek to one second past
 * the stored time.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 功能:实际跳转回调
 */
public final class JumpSeekAction implements Function0 {
    public final int mode;
    public final PlayViewMpv mpv;
    public final float seconds;

    public JumpSeekAction(PlayViewMpv mpv, float seconds, int mode) {
        this.mode = mode;
        this.mpv = mpv;
        this.seconds = seconds;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PlayViewMpv playViewMpv = this.mpv;
                // Hides the jump button and cancels its pending hide task before seeking.
                playViewMpv.getBinding().jump.setVisibility(View.GONE);
                playViewMpv.jumpHandler.removeCallbacks(playViewMpv.hideJumpTask);
                // A null time position skips the seek, but the button stays hidden and the hide
                // task stays cancelled.
                if (playViewMpv.getBinding().player.getTimePos() != null) {
                    // Adding one before truncating rounds down. For example, seconds of 89.7 gives
                    // (int) 90.7, which is 90.
                    playViewMpv.seekToTime((int) (this.seconds + 1));
                }
                return Unit.INSTANCE;
            // Runs the same steps as mode 0.
            default:
                this.mpv.getBinding().jump.setVisibility(View.GONE);
                this.mpv.jumpHandler.removeCallbacks(this.mpv.hideJumpTask);
                if (this.mpv.getBinding().player.getTimePos() != null) {
                    this.mpv.seekToTime((int) (this.seconds + 1));
                }
                return Unit.INSTANCE;
        }
    }
}
