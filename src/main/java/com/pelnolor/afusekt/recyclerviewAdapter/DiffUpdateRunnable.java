package com.pelnolor.afusekt.recyclerviewAdapter;

public final class DiffUpdateRunnable implements Runnable {
    public final int kind;
    public final VideoListAdapterDiff adapter;
    public final int position;

    /**
     * i is the position and i2 the kind. Both kinds refresh the same position, so kind does not
     * change what run does.
     */
    public DiffUpdateRunnable(VideoListAdapterDiff videoListAdapterDiff, int i, int i2) {
        this.kind = i2;
        this.adapter = videoListAdapterDiff;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.adapter.notifyItemChanged(this.position);
                return;
            default:
                this.adapter.notifyItemChanged(this.position);
                return;
        }
    }
}
