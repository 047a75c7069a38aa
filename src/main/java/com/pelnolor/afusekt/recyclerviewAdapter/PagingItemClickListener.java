/*
 * Click handler that toggles the selection state of one item in an AllVideoPagingDataAdapter; both
 * idx cases make the same toggleSelection call.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

public final class PagingItemClickListener implements View.OnClickListener {
    public final int idx;
    public final AllVideoPagingDataAdapter adapter;
    public final Object item;
    /**
     * Fixed when the listener is built, so it refers to the slot the item held at bind time.
     */
    public final int position;

    public PagingItemClickListener(AllVideoPagingDataAdapter adapter, Object item, int position, int idx) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.idx = idx;
    }

    @Override
    public void onClick(View v) {
        switch (this.idx) {
            case 0:
                adapter.toggleSelection(position, item);
                break;
            default:
                adapter.toggleSelection(position, item);
                break;
        }
    }
}
