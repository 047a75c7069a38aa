package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import com.pelnolor.afusekt.databinding.ActivityPlayViewMpvBinding;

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
        // Both modes behave the same.
        switch (this.mode) {
            case 0:
                Unit jumpSeekAction = Unit.INSTANCE;
                float f = this.seconds;
                PlayViewMpv playViewMpv = this.mpv;
                // Hides the jump button (8 is View.GONE) and cancels its pending hide task before
                // seeking.
                ((ActivityPlayViewMpvBinding) playViewMpv.getBinding()).jump.setVisibility(8);
                playViewMpv.jumpHandler.removeCallbacks(playViewMpv.hideJumpTask);
                // The seek is skipped while the time position is null, but the button stays
                // hidden.
                if (((ActivityPlayViewMpvBinding) playViewMpv.getBinding()).player.getTimePos() != null) {
                    // Seeks one second past the target and truncates, e.g. 12.7 becomes (int) 13.7
                    // = 13.
                    playViewMpv.seekToTime((int) (f + 1));
                }
                return jumpSeekAction;
            default:
                Unit jumpSeekAction2 = Unit.INSTANCE;
                float f2 = this.seconds;
                PlayViewMpv playViewMpv2 = this.mpv;
                ((ActivityPlayViewMpvBinding) playViewMpv2.getBinding()).jump.setVisibility(8);
                playViewMpv2.jumpHandler.removeCallbacks(playViewMpv2.hideJumpTask);
                if (((ActivityPlayViewMpvBinding) playViewMpv2.getBinding()).player.getTimePos() != null) {
                    playViewMpv2.seekToTime((int) (f2 + 1));
                }
                return jumpSeekAction2;
        }
    }
}
