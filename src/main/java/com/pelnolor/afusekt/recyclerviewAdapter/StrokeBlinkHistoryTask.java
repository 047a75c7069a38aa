/*
 * Runnable posted by HistoryFocusListener after a 2000 ms delay. It starts an endless stroke-color
 * animation on a history card's imageBox, between white and transparent, and stores the animator
 * in the adapter's pendingAnimator. There a later focus gain can cancel it. Both variant values
 * build the same animator.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;

public final class StrokeBlinkHistoryTask implements Runnable {
    public final int variant;
    public final VideoListAdapterDiff diff;
    public final VideoListAdapterDiff.HistoryViewHolder holder;

    public StrokeBlinkHistoryTask(VideoListAdapterDiff diff, VideoListAdapterDiff.HistoryViewHolder holder, int variant) {
        this.variant = variant;
        this.diff = diff;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // ofArgb interpolates the color's ARGB channels, so the fade passes through
                // translucent white; "strokeColor" makes the animator call the card's
                // setStrokeColor with each value.
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", Color.WHITE, Color.TRANSPARENT);
                ofArgb.setDuration(1000L);
                // REVERSE with INFINITE repeats fades the stroke from white to
                // transparent and back every 1000 ms until cancelled.
                ofArgb.setRepeatMode(ValueAnimator.REVERSE);
                ofArgb.setRepeatCount(ValueAnimator.INFINITE);
                ofArgb.start();
                // With infinite repeats the animator never ends on its own; this shared field is
                // the reference the focus code cancels.
                this.diff.pendingAnimator = ofArgb;
                return;
            }
            default: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", Color.WHITE, Color.TRANSPARENT);
                ofArgb.setDuration(1000L);
                ofArgb.setRepeatMode(ValueAnimator.REVERSE);
                ofArgb.setRepeatCount(ValueAnimator.INFINITE);
                ofArgb.start();
                this.diff.pendingAnimator = ofArgb;
                return;
            }
        }
    }
}
