/*
 * Runnable that starts an endless stroke-color blink, between white and transparent, on a video
 * row's imageBox and stores the animator in the adapter's pendingAnimator so it can be cancelled
 * later. Both variant values build the same animator.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;

public final class StrokeBlinkVideoTask implements Runnable {
    public final int variant;
    public final VideoListAdapterDiff diff;
    public final VideoListAdapterDiff.ViewHolderVideo holder;

    public StrokeBlinkVideoTask(VideoListAdapterDiff diff, VideoListAdapterDiff.ViewHolderVideo holder, int variant) {
        this.variant = variant;
        this.diff = diff;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // "strokeColor" makes the animator call the card's setStrokeColor with each
                // interpolated ARGB value between white and transparent.
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", Color.WHITE, Color.TRANSPARENT);
                ofArgb.setDuration(1000L);
                // Each 1000 ms pass alternates direction, and the blink stops only when cancelled.
                ofArgb.setRepeatMode(ValueAnimator.REVERSE);
                ofArgb.setRepeatCount(ValueAnimator.INFINITE);
                ofArgb.start();
                // The adapter keeps a single pendingAnimator, so this assignment replaces whatever
                // reference was there, and only the task that ran last can be stopped through it.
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
