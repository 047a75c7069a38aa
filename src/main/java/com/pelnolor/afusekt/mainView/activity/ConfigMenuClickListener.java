/*
 * Routes clicks on ConfigActivity's entries by actionId, with one listener class serving several
 * views that are each built with their own id. Ids 0, 1 and 3, and any id outside 0 to 3, open
 * another screen through openActivityWithMessage, passing a string resource as the message. Id 2
 * instead pops up a two-item menu whose choice is handled by a MenuItemClickHandler built with id
 * 3.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.pelnolor.afusektv.R;

public final class ConfigMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final ConfigActivity activity;

    public ConfigMenuClickListener(ConfigActivity configActivity, int actionId) {
        this.actionId = actionId;
        this.activity = configActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfigActivity configActivity = this.activity;
        // Ids 1 and 3 both open SettingView and differ only in the message string they pass.
        switch (this.actionId) {
            case 0:
                configActivity.openActivityWithMessage(AccountView.class, configActivity.getString(R.string.account));
                return;
            case 1:
                configActivity.openActivityWithMessage(SettingView.class, configActivity.getString(R.string.currency));
                return;
            case 2:
                // The popup lines up with the end edge of the clicked view.
                PopupMenu popupMenu = new PopupMenu(configActivity, view, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu);
                Menu menu = popupMenu.getMenu();
                // Both items are added with no item id, so they share the default id and differ
                // only by title and order.
                menu.add(configActivity.getString(R.string.start_send));
                menu.add(configActivity.getString(R.string.start_connect));
                popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(configActivity, 3));
                popupMenu.show();
                return;
            case 3:
                configActivity.openActivityWithMessage(SettingView.class, configActivity.getString(R.string.play_set));
                return;
            // Any id outside 0 to 3 lands here and opens AboutView.
            default:
                configActivity.openActivityWithMessage(AboutView.class, configActivity.getString(R.string.about));
                return;
        }
    }
}
