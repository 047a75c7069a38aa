/*
 * On a tap, builds a popup menu with one entry per season, anchored below the detail screen's
 * season box. Selection is then handed to SeasonSelectMenuListener along with the same paging
 * values, ids and season list. The season number links the two listeners: it becomes each entry's
 * item id, which the selection listener matches back against the list.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.pelnolor.afusekt.bean.fn.FnSeasonData;
import com.pelnolor.afusektv.R;

import java.util.Iterator;
import java.util.List;

import unnamed.CommonValueUtils;

public final class SeasonMenuClickListener implements View.OnClickListener {
	public final FnVideoDetail detail;
	public final List<FnSeasonData> seasons;
	public final String itemId;
	public final String mediaSourceId;
	public final int pageIndex;
	public final int pageSize;

	 public SeasonMenuClickListener(
             int pageIndex,
             int pageSize,
             FnVideoDetail detail,
             String itemId,
             String mediaSourceId,
             List<FnSeasonData> seasons
     ) {
		this.detail = detail;
		this.seasons = seasons;
		this.itemId = itemId;
		this.mediaSourceId = mediaSourceId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public final void onClick(View view) {
		// The menu is anchored to seasonBox, not to the tapped view, so it appears in the same
		// place whichever control opened it. Both style arguments use CustomPopupMenu.
		PopupMenu seasonMenu = new PopupMenu(
                detail,
                detail.getBinding().seasonBox,
                Gravity.BOTTOM,
                R.style.CustomPopupMenu,
                R.style.CustomPopupMenu
        );
        Menu menu = seasonMenu.getMenu();
		// Seasons are added in list order, but each entry's order key is also its season number.
		// The menu therefore sorts by number: a list of seasons 3, 1, 2 shows as 1, 2, 3. An empty
		// list gives an empty menu.
		Iterator iterator = seasons.iterator();

		while (iterator.hasNext()) {
			FnSeasonData seasonItem = (FnSeasonData) iterator.next();
			// Two seasons with the same number produce two entries with one shared id. Either
			// entry then resolves to the first of them in the list.
			menu.add(
                    0,
                    seasonItem.getSeason_number(),
                    seasonItem.getSeason_number(),
                    CommonValueUtils.concatIntStrings(
                            seasonItem.getSeason_number(),
                            "第",
                            "季"
                    )
            );
		}
		seasonMenu.setOnMenuItemClickListener(
                new SeasonSelectMenuListener(pageIndex, pageSize, detail,
                        itemId, mediaSourceId, seasons)
        );
		seasonMenu.show();
	}
}
