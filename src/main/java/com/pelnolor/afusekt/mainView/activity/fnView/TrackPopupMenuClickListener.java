/*
 * On a tap, lists every option string in a popup menu anchored to the tapped view at its end edge.
 * The chosen entry is routed to FnVideoOptionsMenuListener together with the item ids, track type
 * and currently selected value.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.pelnolor.afusektv.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackPopupMenuClickListener implements View.OnClickListener {
	public final FnVideoDetail detail;
	public final ArrayList<String> options;
	public final String itemId;
	public final String mediaSourceId;
	public final String trackType;
	public final String selectedValue;

	public TrackPopupMenuClickListener(
            FnVideoDetail detail,
            ArrayList<String> options,
            String itemId,
            String mediaSourceId,
            String trackType,
            String selectedValue
    ) {
		this.detail = detail;
		this.options = options;
		this.itemId = itemId;
		this.mediaSourceId = mediaSourceId;
		this.trackType = trackType;
		this.selectedValue = selectedValue;
	}

	@Override
	public final void onClick(View view) {
		// The anchor is the tapped view itself, so the same listener can serve several controls.
		// Both style arguments use CustomPopupMenu.
		PopupMenu popupMenu = new PopupMenu(
                detail,
                view,
                Gravity.END,
                R.style.CustomPopupMenu,
                R.style.CustomPopupMenu
        );
        Menu menu = popupMenu.getMenu();
		// Menu.add with only a title gives every entry group, id and order Menu.NONE. Entries
		// therefore keep list order and share one id, and only the title tells them apart.
		// Duplicate strings appear twice, and an empty list shows an empty menu.
		Iterator iterator = options.iterator();

		while (iterator.hasNext()) {
			String option = (String) iterator.next();
			menu.add(option);
		}

		// The selection listener gets the track type and current value from this listener. It
		// receives nothing from the options list beyond the clicked item.
		popupMenu.setOnMenuItemClickListener(
                new FnVideoOptionsMenuListener(
                        detail,
                        itemId,
                        mediaSourceId,
                        trackType,
                        selectedValue
                )
        );
		popupMenu.show();
	}
}
