package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

public final class PagingItemClickListener implements View.OnClickListener {
    public final int idx;
    public final AllVideoPagingDataAdapter adapter;
    public final Object item;
    public final int position;

    public PagingItemClickListener(AllVideoPagingDataAdapter adpTmp, Object itm, int pos, int index) {
        this.adapter = adpTmp;
        this.item = itm;
        this.position = pos;
        this.idx = index;
    }

    @Override
    public void onClick(View v) {
        // Both branches toggle selection with the same position and item, so idx changes nothing
        // here.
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
