/*
 * Focus handler for history cards in VideoListAdapterDiff. On gaining focus it outlines the card
 * in white, scales it to 1.1x, schedules a stroke-blink task on the adapter's main handler for
 * 2000 ms later, and posts the video type, a BackGroundUrl and the history item on the default
 * EventBus. On losing focus it calls the adapter's cancelPending and clears the outline. The
 * pending task and the animator sit in single adapter fields that every card writes, so each new
 * focus overwrites the previous card's task reference.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.pelnolor.afusekt.bean.BackGroundUrl;
import com.pelnolor.afusekt.bean.EmbyHistoryItem;
import com.google.android.material.card.MaterialCardView;

import org.greenrobot.eventbus.EventBus;

public final class HistoryFocusListener implements View.OnFocusChangeListener {
    public final VideoListAdapterDiff adapter;
    public final VideoListAdapterDiff.HistoryViewHolder holder;
    public final String backgroundUrl;
    public final EmbyHistoryItem historyItem;

    public HistoryFocusListener(VideoListAdapterDiff adapter, VideoListAdapterDiff.HistoryViewHolder holder, String backgroundUrl, EmbyHistoryItem historyItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.backgroundUrl = backgroundUrl;
        this.historyItem = historyItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MaterialCardView materialCardView = this.holder.imageBox;
        VideoListAdapterDiff videoListAdapterDiff = this.adapter;
        if (hasFocus) {
            // Variant 1 takes the default branch of StrokeBlinkHistoryTask, which blinks this
            // holder's imageBox.
            StrokeBlinkHistoryTask strokeBlinkHistoryTask = new StrokeBlinkHistoryTask(videoListAdapterDiff, this.holder, 1);
            videoListAdapterDiff.pendingRunnable = strokeBlinkHistoryTask;
            Handler handler = videoListAdapterDiff.mainHandler;
            Animator animator = videoListAdapterDiff.pendingAnimator;
            // A blink still running from an earlier focus is stopped before this card schedules
            // its own.
            if (animator != null) {
                animator.cancel();
            }
            Runnable runnable = videoListAdapterDiff.pendingRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                // If the task is not removed before then, after 2000 ms it starts the endless
                // white and transparent blink on this card's outline.
                handler.postDelayed(runnable, 2000L);
            }
            materialCardView.setStrokeColor(Color.WHITE);
            com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
            com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
            // The video type is posted only when it is set; the background URL and the history
            // item are posted on every focus gain, in that order.
            if (videoListAdapterDiff.videoType != null) {
                EventBus.getDefault().post(videoListAdapterDiff.videoType);
            }
            EventBus.getDefault().post(new BackGroundUrl(this.backgroundUrl));
            EventBus.getDefault().post(this.historyItem);
            return;
        }
        // Pending work is cancelled before the stroke is reset to transparent.
        videoListAdapterDiff.cancelPending();
        materialCardView.setStrokeColor(Color.TRANSPARENT);
        com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
        com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
    }
}
