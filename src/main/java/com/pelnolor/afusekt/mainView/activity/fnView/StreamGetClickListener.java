/*
 * On a tap, runs StreamGetFavoriteToggle for the item and media source in a coroutine on the main
 * dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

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
		// The scope is a new CoroutineScope, not the screen's lifecycleScope. The job is therefore
		// not cancelled when the detail screen is destroyed, and it holds the detail reference
		// until it ends. Each tap creates its own scope, so rapid taps run independently.
		BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new StreamGetFavoriteToggle(
                        itemId,
                        mediaSourceId,
                        detail
                ).invoke(continuation)
        );
	}
}
