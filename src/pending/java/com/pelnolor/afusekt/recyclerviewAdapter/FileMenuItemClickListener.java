/*
 * Popup menu handler that maps the clicked title back to a menu entry's value, then passes it,
 * together with the stored k, adapter and position, to a four-argument callback.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ArrayList menuItems;
    public final Function4 callback;
    public final Object k;
    public final FileSelectAdapter adapter;
    public final int position;

    public FileMenuItemClickListener(ArrayList list, Function4 function4, Object obj, FileSelectAdapter fileSelectAdapter, int i) {
        this.menuItems = list;
        this.callback = function4;
        this.k = obj;
        this.adapter = fileSelectAdapter;
        this.position = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Finds the menu entry whose name matches the clicked title.
        FileSelectAdapter$showMenuSelect$menuBean found = null;
        for (Object next : this.menuItems) {
            FileSelectAdapter$showMenuSelect$menuBean bean = (FileSelectAdapter$showMenuSelect$menuBean) next;
            // The first entry whose name matches wins. String.equals matches only when the title
            // is itself a String with the same characters, so a styled CharSequence title finds
            // nothing.
            if (bean.name.equals(menuItem.getTitle())) {
                found = bean;
                break;
            }
        }
        String value = null;
        if (found != null) {
            value = found.value;
        }
        // With no match, or a null value, the callback is skipped, yet the click is still reported
        // handled.
        if (value != null) {
            this.callback.invoke(this.k, value, this.adapter, Integer.valueOf(this.position));
        }
        return true;
    }
}
