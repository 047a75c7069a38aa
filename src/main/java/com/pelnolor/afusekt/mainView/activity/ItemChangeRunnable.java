/*
 * Redraws one row of MediaActivityDetail's season list as a Runnable, and every action id takes
 * the same path. The position is fixed at construction, while the adapter is read only when the
 * task runs.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangeRunnable implements Runnable {
    public final int actionId;
    public final MediaActivityDetail detail;
    public final int position;

    public ItemChangeRunnable(MediaActivityDetail mediaActivityDetail, int position, int actionId) {
        this.actionId = actionId;
        this.detail = mediaActivityDetail;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                // A null seasonAdapter makes the task do nothing instead of throwing.
                RecyclerView.Adapter adapter = this.detail.seasonAdapter;
                if (adapter != null) {
                    // Only the row at position is rebound; the position is not range-checked here.
                    adapter.notifyItemChanged(this.position);
                    break;
                }
                break;
            default:
                RecyclerView.Adapter adapter2 = this.detail.seasonAdapter;
                if (adapter2 != null) {
                    adapter2.notifyItemChanged(this.position);
                    break;
                }
                break;
        }
    }
}
