/*
 * Opens the detail screen's version sheet for one kind of track in the given stream, chosen by
 * mode.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.View;

import com.pelnolor.afusekt.bean.fn.FnStreamData;

public final class StreamSelectClickListener implements View.OnClickListener {
	public final int mode;
	public final FnVideoDetail detail;
	public final FnStreamData stream;

	public StreamSelectClickListener(FnVideoDetail detail, FnStreamData stream, int mode) {
		this.detail = detail;
		this.stream = stream;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		// 0 opens "video" and 1 opens "subtitle". Audio is the fallback for any other value, so
		// callers pass 2 or higher for audio.
		switch (mode) {
		case 0:
			detail.showVersionSheet(stream, "video");
			break;
		case 1:
			detail.showVersionSheet(stream, "subtitle");
			break;
		default:
			detail.showVersionSheet(stream, "audio");
		}
	}
}
