/*
 * Loads the next page of a video list by launching a coroutine in the view's lifecycle scope, so
 * the work is cancelled when that lifecycle is destroyed. Which loader runs is fixed by the
 * constructor used. Favorites load under mode 0 and library videos under mode 1. Both paths pass
 * the same page, source, adapter, library id, sort order and search text, plus the view itself.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.liveData.VideoSource;
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AllVideoLoadMoreFunction implements Function0<Unit> {
	/**
	 * Set only by the constructors: 0 calls loadMoreFavorite, anything else calls
	 * loadMoreFnLibraryVideo.
	 */
	public final int mode;
	public final AllVideoViewFn view;
	public final int page;
	public final AllVideoAdapterFn adapter;
	public final String libraryId;
	public final String sortOrder;
	public final String searchText;
	public final VideoSource source;

    /**
     * The two constructors take the same types and differ only in where page sits. Calling this
     * one, with libraryId first, sets mode 0, so swapping to the other argument order silently
     * changes which list is loaded.
     */
    public AllVideoLoadMoreFunction(
            AllVideoViewFn view,
            String libraryId,
            String sortOrder,
            String searchText,
            int page,
            AllVideoAdapterFn adapter,
            VideoSource source
    ) {
		this.view = view;
		this.libraryId = libraryId;
		this.sortOrder = sortOrder;
		this.searchText = searchText;
		this.page = page;
		this.adapter = adapter;
		this.source = source;
		this.mode = 0;
	}

    /**
     * Taking page second selects mode 1, so this overload loads library videos.
     */
    public AllVideoLoadMoreFunction(
            AllVideoViewFn view,
            int page,
            AllVideoAdapterFn adapter,
            String libraryId,
            String sortOrder,
            String searchText,
            VideoSource source
    ) {
		this.view = view;
		this.page = page;
		this.adapter = adapter;
		this.libraryId = libraryId;
		this.sortOrder = sortOrder;
		this.searchText = searchText;
		this.source = source;
		this.mode = 1;
	}

	@Override
	public final Unit invoke() {
		switch (mode) {
		case 0:
			// launch returns at once. The returned Unit does not mean the page has arrived, and a
			// second invoke before the first finishes starts another load alongside it.
			BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(view),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> view.loadMoreFavorite(
                            page,
                            source,
                            view,
                            adapter,
                            libraryId,
                            sortOrder,
                            searchText,
                            continuation
                    )
            );
			return Unit.INSTANCE;
		default:
			// Reached for mode 1, the only other value the constructors set.
			BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(view),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> view.loadMoreFnLibraryVideo(
                            page,
                            source,
                            view,
                            adapter,
                            libraryId,
                            sortOrder,
                            searchText,
                            continuation
                    )
            );
			return Unit.INSTANCE;
		}
	}
}
