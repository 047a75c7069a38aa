/*
 * Maps the clicked menu item back to a season by comparing its item id with each season number. It
 * then loads that season in a coroutine tied to the detail screen's lifecycle. It relies on menus
 * built by SeasonMenuClickListener, whose item ids are season numbers.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.bean.fn.FnSeasonData;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SeasonSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final List<FnSeasonData> seasons;
	public final FnVideoDetail detail;
	public final String itemId;
	public final String mediaSourceId;
	public final int pageIndex;
	public final int pageSize;

	public SeasonSelectMenuListener(int pageIndex,
                             int pageSize,
                             FnVideoDetail detail,
                             String itemId,
                             String mediaSourceId,
                             List<FnSeasonData> seasons) {
		this.seasons = seasons;
		this.detail = detail;
		this.itemId = itemId;
		this.mediaSourceId = mediaSourceId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		// Linear search that stops at the first season whose number equals the item id. With
		// seasons 1, 2, 3 and item id 2, it returns the second entry. If nothing matches,
		// matchedSeason ends as null.
		Iterator iterator = seasons.iterator();
		FnSeasonData matchedSeason;
		do {
			if (!iterator.hasNext()) {
				matchedSeason = null;
				break;
			}
			Object element = iterator.next();
			FnSeasonData candidate = (FnSeasonData) element;
			if (candidate.getSeason_number() == menuItem.getItemId()) {
				matchedSeason = (FnSeasonData) element;
				break;
			}

		} while (true);
		FnSeasonData selectedSeason = matchedSeason;
		// With no match nothing is loaded, but the click is still reported as handled.
		if (selectedSeason != null) {
			// SeasonGetSeasonLoader receives the paging values, ids and matched season. launch
			// returns immediately, so this method returns before the load completes.
			BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(detail),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> new SeasonGetSeasonLoader(detail, itemId,
                            selectedSeason, mediaSourceId, pageIndex, pageSize).invoke(continuation)
            );
		}

		// Returning true marks the menu item click as consumed.
		return true;
	}
}
