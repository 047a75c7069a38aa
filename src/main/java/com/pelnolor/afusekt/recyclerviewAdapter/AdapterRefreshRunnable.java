/*
 * Runnable that tells a list adapter to redraw every row, casting the adapter by idx: 0 means an
 * AllVideoAdapterMediaHistory, and any other value means a VideoListAdapterDiff.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import androidx.recyclerview.widget.ListAdapter;

public final class AdapterRefreshRunnable implements Runnable {
    public final int idx;
    public final ListAdapter adp;

    public AdapterRefreshRunnable(ListAdapter adp, int idx) {
        this.idx = idx;
        this.adp = adp;
    }

    @Override
    public void run() {
        switch(this.idx) {
            case 0:
                // idx must match the adapter's real class; a mismatch throws ClassCastException
                // when run() executes, not when the runnable is built.
                AllVideoAdapterMediaHistory historyAdapter = (AllVideoAdapterMediaHistory) adp;
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                ((VideoListAdapterDiff) adp).notifyDataSetChanged();
        }
    }
}
