/*
 * Passes a clicked popup menu item's title to a Kotlin callback, and every mode does the same.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final int mode;
  public final Function1 callback;

  public PopupMenuItemListener(int mode, Function1 relatedSeries) {
    this.mode = mode;
    this.callback = relatedSeries;
  }

  @Override // android.widget.PopupMenu.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem item) {
    switch (this.mode) {
      case 0:
        // String.valueOf turns a null title into the text "null", so the callback always receives
        // a non-null String.
        this.callback.invoke(String.valueOf(item.getTitle()));
        // Returning true tells PopupMenu the click was handled.
        return true;
      case 1:
        this.callback.invoke(String.valueOf(item.getTitle()));
        return true;
      case 2:
        this.callback.invoke(String.valueOf(item.getTitle()));
        return true;
      default:
        this.callback.invoke(String.valueOf(item.getTitle()));
        return true;
    }
  }
}
