/*
 * Click handler for a search chip that passes the chip's position to the adapter's onItemAction
 * callback, with the action "select" in mode 0 and "delete" in any other mode.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

public final class SearchChipClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchChipAdapter adapter;
    public final int position;

    public SearchChipClickListener(SearchChipAdapter a, int i, int m) {
        this.mode = m;
        this.adapter = a;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                int idx = SearchChipAdapter.ViewHolder.defaultType;
                // The position is fixed at construction; the callback receives it boxed, together
                // with the action string.
                adapter.onItemAction.invoke(Integer.valueOf(position), "select");
                break;
            default:
                int pos = SearchChipAdapter.ViewHolder.defaultType;
                adapter.onItemAction.invoke(Integer.valueOf(position), "delete");
                break;
        }
    }
}
