/*
 * On gaining focus it posts a kind 2 ScrollToPositionRunnable on the item's own view, so the
 * parent RecyclerView scrolls to position after the focus callback returns; losing focus does
 * nothing.
 */
package com.pelnolor.afusekt.tools;

import android.view.View;

/**
 * TvFocusScrollListener类实现了View.OnFocusChangeListener接口，
 * 在列表项获得焦点时让所在的RecyclerView滚动到该项的位置
 */
public final class TvFocusScrollListener implements View.OnFocusChangeListener {
    public final TvListSelectAdapter.ViewHolder holder; // 获得焦点的列表项
    public final int position;  // 需要滚动到的目标位置

    public TvFocusScrollListener(TvListSelectAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            TvListSelectAdapter.ViewHolder holder = this.holder;
            holder.itemView.post(new ScrollToPositionRunnable(position, 2, holder));
        }
    }
}
