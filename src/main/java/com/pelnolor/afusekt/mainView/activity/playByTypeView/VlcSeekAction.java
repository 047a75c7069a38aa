package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import com.pelnolor.afusekt.databinding.ActivityPlayViewBinding;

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
        // Both modes behave the same.
        switch (this.mode) {
            case 0:
                Unit unit = Unit.INSTANCE;
                float speed = this.speed;
                long battery = this.position;
                PlayViewVlc playViewVlc = this.vlc;
                // Hides the jump button (View.GONE) and cancels its pending hide task before
                // seeking.
                ((ActivityPlayViewBinding) playViewVlc.getBinding()).control.jump.setVisibility(8);
                playViewVlc.jumpHandler.removeCallbacks(playViewVlc.hideJumpRunnable);
                // Adds one second, converts to milliseconds and divides by speed: position 30 at
                // speed 2 gives 31000 / 2 = 15500. Speed must be non-zero.
                playViewVlc.seekToPosition((((float) (battery + 1)) * 1000.0f) / speed);
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                float speed2 = this.speed;
                long battery2 = this.position;
                PlayViewVlc playViewVlc2 = this.vlc;
                ((ActivityPlayViewBinding) playViewVlc2.getBinding()).control.jump.setVisibility(8);
                playViewVlc2.jumpHandler.removeCallbacks(playViewVlc2.hideJumpRunnable);
                playViewVlc2.seekToPosition((((float) (battery2 + 1)) * 1000.0f) / speed2);
                return unit2;
        }
    }
}
