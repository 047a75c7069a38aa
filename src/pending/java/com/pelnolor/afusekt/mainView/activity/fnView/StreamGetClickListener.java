package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class StreamGetClickListener implements View.OnClickListener {
	public final String itemId;
	public final String mediaSourceId;
	public final FnVideoDetail detail;

	public StreamGetClickListener(String itemId, String mediaSourceId, FnVideoDetail detail) {
		this.itemId = itemId;
		this.mediaSourceId = mediaSourceId;
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		int defaultPageIndex = FnVideoDetail.defaultPosition;
		// The scope is built freshly on the main dispatcher instead of using the detail's
		// lifecycle scope, so it is not bound to the activity's lifecycle.
		BuildersKt.c(
                CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher),
                null,
                null,
                new FnVideoDetail$streamGet$2$10$1(
                        itemId,
                        mediaSourceId,
                        detail,
                        null
                ),
                3
        );
	}
}
