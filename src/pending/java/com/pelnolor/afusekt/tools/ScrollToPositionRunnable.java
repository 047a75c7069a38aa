/*
 * Runs one of three scroll steps picked by kind. Kind 0 scrolls a RecyclerView to position and
 * posts a kind 1 step. Kind 1 moves focus to the item at that position. Any other kind scrolls the
 * RecyclerView that contains a TvListSelectAdapter item.
 */
package com.pelnolor.afusekt.tools;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The constructor takes position first, then kind, then target, which must be a RecyclerView
     * for kinds 0 and 1.
     */
    public ScrollToPositionRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int position = this.position;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // 滚动到指定位置，然后让该项获得焦点
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.scrollToPosition(position);
                // Posting defers the focus step until the scroll has been laid out, since
                // findViewHolderForAdapterPosition finds no holder for a position not yet laid
                // out.
                recyclerView.post(new ScrollToPositionRunnable(position, 1, recyclerView));
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = ((RecyclerView) target).findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                return;
            }
            default: {
                ViewParent parent = ((TvListSelectAdapter.ViewHolder) target).itemView.getParent();
                RecyclerView recyclerView;
                if (parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                } else {
                    recyclerView = null;
                }
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
