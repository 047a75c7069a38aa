/*
 * Runnable that passes a danmu list to the adapter's long-click callback and then posts a focus
 * request back onto the view.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

import java.util.ArrayList;

public final class DanmuLoadTask implements Runnable {
    public final DanmuApiAdapter adapter;
    public final ArrayList danmuList;
    public final View view;

    public DanmuLoadTask(DanmuApiAdapter danmuApiAdapter, ArrayList arrayList, View view) {
        this.adapter = danmuApiAdapter;
        this.danmuList = arrayList;
        this.view = view;
    }

    @Override
    public final void run() {
        // The callback runs synchronously; the danmu list is handed over as is.
        this.adapter.onItemLongClickListener.invoke(this.danmuList);
        // Posting defers the focus request until the callback has returned and already queued UI
        // work has run.
        this.view.post(new FocusRequestTask(this.view, 0));
    }
}
