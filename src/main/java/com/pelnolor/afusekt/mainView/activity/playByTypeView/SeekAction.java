/*
 * Seeks the Exo player to one second past a stored position, and both modes do the same thing. The
 * position is increased by one and then scaled by 1000, so a position of 90 becomes (90 + 1) *
 * 1000, which is 91000.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 功能:用于跳转秒数之后的快进
 */
public final class SeekAction implements Function0 {
    public final int mode;
    public final PlayViewExo2 exo;
    public final long position;

    public SeekAction(PlayViewExo2 exo, long position, int mode) {
        this.mode = mode;
        this.exo = exo;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.exo.seekToPosition((this.position + 1) * 1000);
                return Unit.INSTANCE;
            default:
                this.exo.seekToPosition((this.position + 1) * 1000);
                return Unit.INSTANCE;
        }
    }
}
