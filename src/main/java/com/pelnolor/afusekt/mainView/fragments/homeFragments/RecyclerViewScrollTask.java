/*
 * Runnable that applies one of two scroll actions to a DpadRecyclerView so the action can be
 * posted and run later: kind 0 calls resetScroll and any other value calls scrollRecyclerToTop.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

public final class RecyclerViewScrollTask implements Runnable {
    public final int kind;
    public final DpadRecyclerView recyclerView;

    public RecyclerViewScrollTask(DpadRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScheduleRecyclerViewScrollKt.resetScroll(this.recyclerView);
                return;
            default:
                VideoFragmentScrollToTopKt.scrollRecyclerToTop(this.recyclerView);
                return;
        }
    }
}
