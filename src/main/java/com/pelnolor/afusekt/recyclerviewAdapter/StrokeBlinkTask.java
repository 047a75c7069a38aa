/*
 * Runnable that starts an endless white-to-transparent stroke blink on a VideoListAdapterDiff row
 * and keeps the animator in the adapter's pendingAnimator. variant decides the holder type: 0
 * casts to EmbySourceViewHolder and animates its imageBox, and any other value casts to
 * CategoryViewHolder and animates its categoryBox.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

public final class StrokeBlinkTask implements Runnable {
    public final int variant;
    public final VideoListAdapterDiff diff;
    public final RecyclerView.ViewHolder holder;

    /**
     * The holder is typed only as RecyclerView.ViewHolder, so a holder that does not match the
     * variant fails with ClassCastException when the task runs, not when it is built.
     */
    public StrokeBlinkTask(VideoListAdapterDiff diff, RecyclerView.ViewHolder holder, int variant) {
        this.variant = variant;
        this.diff = diff;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(((VideoListAdapterDiff.EmbySourceViewHolder) this.holder).imageBox, "strokeColor", Color.WHITE, Color.TRANSPARENT);
                // With 1000 ms per pass and reverse repeats, the stroke fades from white to
                // transparent in 1 s and back in the next 1 s, a 2 s cycle until cancelled.
                ofArgb.setDuration(1000L);
                ofArgb.setRepeatMode(ValueAnimator.REVERSE);
                ofArgb.setRepeatCount(ValueAnimator.INFINITE);
                ofArgb.start();
                this.diff.pendingAnimator = ofArgb;
                return;
            }
            default: {
                ObjectAnimator ofArgb = ObjectAnimator.ofArgb(((VideoListAdapterDiff.CategoryViewHolder) this.holder).categoryBox, "strokeColor", Color.WHITE, Color.TRANSPARENT);
                ofArgb.setDuration(1000L);
                ofArgb.setRepeatMode(ValueAnimator.REVERSE);
                ofArgb.setRepeatCount(ValueAnimator.INFINITE);
                ofArgb.start();
                // The category branch writes the same shared field, so a source blink and a
                // category blink cannot both be held there at once.
                this.diff.pendingAnimator = ofArgb;
                return;
            }
        }
    }
}
