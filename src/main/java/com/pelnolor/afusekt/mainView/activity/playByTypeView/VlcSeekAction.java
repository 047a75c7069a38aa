/*
 * Performs the jump on the VLC player. Both modes hide the jump control and cancel
 * hideJumpRunnable on jumpHandler. They then seek to one second past position, scaled by 1000 and
 * divided by the playback speed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 功能:确定跳转
 */
public final class VlcSeekAction implements Function0 {
    public final int mode;
    public final PlayViewVlc vlc;
    public final long position;
    public final float speed;

    public VlcSeekAction(PlayViewVlc vlc, long position, float speed, int mode) {
        this.mode = mode;
        this.vlc = vlc;
        this.position = position;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PlayViewVlc playViewVlc = this.vlc;
                playViewVlc.getBinding().control.jump.setVisibility(View.GONE);
                playViewVlc.jumpHandler.removeCallbacks(playViewVlc.hideJumpRunnable);
                // For example, position 90 at speed 1.5 gives (91 * 1000) / 1.5, about 60666.67. A
                // speed of zero makes this float division infinite.
                playViewVlc.seekToPosition((((float) (this.position + 1)) * 1000.0f) / this.speed);
                return Unit.INSTANCE;
            // Runs the same steps as mode 0.
            default:
                this.vlc.getBinding().control.jump.setVisibility(View.GONE);
                this.vlc.jumpHandler.removeCallbacks(this.vlc.hideJumpRunnable);
                this.vlc.seekToPosition((((float) (this.position + 1)) * 1000.0f) / this.speed);
                return Unit.INSTANCE;
        }
    }
}
