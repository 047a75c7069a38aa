/*
 * Forwards a click to the adapter's onItemClick callback with the position fixed when this
 * listener was created; the clicked view is not used.
 */
package com.pelnolor.afusekt.tools;

import android.view.View;

/**
 * 用于处理TV列表选择项点击事件的类
 */
public final class TvSelectItemClickListener implements View.OnClickListener {
    // 适配器引用，用于调用适配器中的回调
    public final TvListSelectAdapter adapter;
    // 列表中点击项目的位置
    public final int position;

    public TvSelectItemClickListener(TvListSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 把点击的位置交给适配器的回调
        adapter.onItemClick.invoke(position);
    }
}
