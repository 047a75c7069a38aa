/*
 * Starts playback of one media item on a long press. It forwards the item, its playback info and
 * the activity's user, server and source values to the activity's moviePlay. The resume position
 * comes from the history item each time the press happens, so it follows the activity's current
 * state.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean;
import com.pelnolor.afusekt.bean.EmbyVideoDetail;
import com.pelnolor.afusekt.bean.TraktHistoryItem;

public final class MediaDetailLongClickListener implements View.OnLongClickListener {
	public final MediaActivityDetail activity;
	public final EmbyVideoDetail video;
	public final String itemId;
	public final String backdropTag;
	public final EmbyPlayBackInfoBean playbackInfo;
	public final TraktHistoryItem traktItem;

    public MediaDetailLongClickListener(
            MediaActivityDetail activity,
            EmbyVideoDetail video,
            String itemId,
            String backdropTag,
            EmbyPlayBackInfoBean playbackInfo,
            TraktHistoryItem traktItem
    ) {
		this.activity = activity;
		this.video = video;
		this.itemId = itemId;
		this.backdropTag = backdropTag;
		this.playbackInfo = playbackInfo;
		this.traktItem = traktItem;
	}

	@Override
	public final boolean onLongClick(View view) {
		// The call passes "LONG" as a fixed tag and an empty last argument. userId, serverDomain
		// and getSourceId() are read from the activity on every press, not captured by the
		// constructor.
		activity.moviePlay(
                activity.userId,
                activity.serverDomain,
                activity.getSourceId(),
                video,
                backdropTag,
                itemId,
                playbackInfo,
                "LONG",
                activity.getResumePosition(traktItem),
                ""
        );
		// Returning true consumes the long press, so the view does not also treat it as an
		// ordinary click.
		return true;
	}
}
