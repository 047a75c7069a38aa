package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.ObjectAnimator;

/**
 * The same blink as the video task, run on a history card's imageBox. It overwrites
 * pendingAnimator without cancelling the previous value, so callers cancel first, as the history
 * focus listener does.
 */
public final class StrokeBlinkHistoryTask implements Runnable {
    public final int variant;
    public final VideoListAdapterDiff diff;
    public final VideoListAdapterDiff.HistoryViewHolder holder;

    public StrokeBlinkHistoryTask(VideoListAdapterDiff videoListAdapterDiff, VideoListAdapterDiff.HistoryViewHolder historyViewHolder, int i) {
        this.variant = i;
        this.diff = videoListAdapterDiff;
        this.holder = historyViewHolder;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(this.holder.imageBox, "strokeColor", -1, 0);
                ofArgb.setDuration(1000L);
                // REVERSE (2) with INFINITE (-1) repeats fades the stroke from white to
                // transparent and back every 1000 ms until cancelled.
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
