/*
 * Every closerIdx value runs the same code: closer receives the clicked item's title as a String,
 * and the click is reported as handled.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

// passes the title of the clicked menu item to the callback
public final class PopupMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    public final int closerIdx;
    public final Function1 closer;

    public PopupMenuItemClickListener2(int closerIdx, Function1 closer) {
        this.closerIdx = closerIdx;
        this.closer = closer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem it) {
        switch (closerIdx) {
            case 0:
                // String.valueOf turns a null title into the text "null" instead of passing null.
                closer.invoke(String.valueOf(it.getTitle()));
                // Returning true tells PopupMenu the click is consumed.
                return true;
            case 1:
                closer.invoke(String.valueOf(it.getTitle()));
                return true;
            case 2:
                closer.invoke(String.valueOf(it.getTitle()));
                return true;
            default:
                closer.invoke(String.valueOf(it.getTitle()));
                return true;
        }
    }
}
