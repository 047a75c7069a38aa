package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.ObjectAnimator;

/**
 * Starts an endless stroke blink from white to transparent on a video card. The animator is
 * recorded in pendingAnimator so a later focus change can cancel it. Both variants do the same.
 */
public final class StrokeBlinkVideoTask implements Runnable {
    public final int variant;
    public final VideoListAdapterDiff diff;
    public final VideoListAdapterDiff.ViewHolderVideo holder;

    public StrokeBlinkVideoTask(VideoListAdapterDiff videoListAdapterDiff, VideoListAdapterDiff.ViewHolderVideo viewHolderVideo, int i) {
        this.variant = i;
        this.diff = videoListAdapterDiff;
        this.holder = viewHolderVideo;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", -1, 0);
                ofArgb.setDuration(1000L);
                // 2 is ValueAnimator.REVERSE and -1 is INFINITE. Each 1000 ms pass alternates
                // direction, and the blink stops only when cancelled.
                ofArgb.setRepeatMode(2);
                ofArgb.setRepeatCount(-1);
                ofArgb.start();
                this.diff.pendingAnimator = ofArgb;
                return;
            }
            default: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", -1, 0);
                ofArgb.setDuration(1000L);
                ofArgb.setRepeatMode(2);
                ofArgb.setRepeatCount(-1);
                ofArgb.start();
                this.diff.pendingAnimator = ofArgb;
                return;
            }
        }
    }
}
