/*
 * Popup menu dismiss listener that does nothing when the menu closes.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.widget.PopupMenu;

public final class MpvMenuDismissListener implements PopupMenu.OnDismissListener {
    @Override
    public final void onDismiss(PopupMenu popupMenu) {
    }
}
