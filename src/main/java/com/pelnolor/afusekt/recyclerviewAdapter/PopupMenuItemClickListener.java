/*
 * Popup menu handler that passes the clicked item's title, as a String, to a stored callback and
 * reports the click handled; both kinds do the same.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Function1 callback;

    public PopupMenuItemClickListener(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                // String.valueOf turns a null title into the text "null", so the callback never
                // receives null.
                this.callback.invoke(String.valueOf(menuItem.getTitle()));
                break;
            default:
                this.callback.invoke(String.valueOf(menuItem.getTitle()));
                break;
        }
        return true;
    }
}
