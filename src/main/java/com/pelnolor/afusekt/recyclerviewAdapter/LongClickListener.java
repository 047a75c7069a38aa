/*
 * Long-click handler that marks each long press handled, so the view does not go on to open a
 * context menu for it.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;

    public LongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every variant only consumes the long click.
        return true;
    }
}
