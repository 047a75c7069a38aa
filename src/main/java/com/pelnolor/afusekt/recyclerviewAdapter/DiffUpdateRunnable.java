/*
 * Runnable that tells a VideoListAdapterDiff to rebind the item at one stored position through
 * notifyItemChanged, so the refresh can be posted and run later.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

public final class DiffUpdateRunnable implements Runnable {
    public final int kind;
    public final VideoListAdapterDiff adapter;
    public final int position;

    /**
     * Both kinds refresh the same position, so kind does not
     * change what run does.
     */
    public DiffUpdateRunnable(VideoListAdapterDiff adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The position is captured when the task is built, so run refreshes whatever row
                // sits at that index when it runs.
                this.adapter.notifyItemChanged(this.position);
                return;
            default:
                this.adapter.notifyItemChanged(this.position);
                return;
        }
    }
}
