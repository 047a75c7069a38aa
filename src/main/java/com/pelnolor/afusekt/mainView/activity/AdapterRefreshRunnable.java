/*
 * Wraps a full refresh of a MediaServerLineAdapter as a Runnable, so the refresh can be handed to
 * anything that runs Runnables. Every action id, including 0, ends in notifyDataSetChanged, which
 * rebinds all rows the adapter shows.
 */
package com.pelnolor.afusekt.mainView.activity;

public final class AdapterRefreshRunnable implements Runnable {
    public final int actionId;
    public final MediaServerLineAdapter adapter;

    public AdapterRefreshRunnable(MediaServerLineAdapter mediaServerLineAdapter, int actionId) {
        this.actionId = actionId;
        this.adapter = mediaServerLineAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaServerLineAdapter mediaServerLineAdapter = this.adapter;
        switch (this.actionId) {
            case 0:
                mediaServerLineAdapter.notifyDataSetChanged();
                return;
            default:
                mediaServerLineAdapter.notifyDataSetChanged();
                return;
        }
    }
}
