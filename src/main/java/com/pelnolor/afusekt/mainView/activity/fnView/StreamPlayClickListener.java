/*
 * Starts playback of one stream. On a tap it reads the video, audio and subtitle indices currently
 * stored on the detail screen and picks those tracks from the stream data. It passes them, with
 * the ids, names, start position and start parameter, to StreamGetPlayLambda in a coroutine bound
 * to the screen's lifecycle. Because the indices are read at click time, choices made after this
 * listener was created are used.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.bean.fn.FnAudioStream;
import com.pelnolor.afusekt.bean.fn.FnStreamData;
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream;
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StreamPlayClickListener implements View.OnClickListener {
	public final FnStreamData stream;
	public final FnVideoDetail detail;
	public final String itemId;
	public final String mediaSourceId;
	public final String itemName;
	public final String seriesName;
	public final long position;
	public final String startParam;


	public StreamPlayClickListener(
            FnStreamData stream,
            FnVideoDetail detail,
            String itemId,
            String mediaSourceId,
            String itemName,
            String seriesName,
            long position,
            String startParam
    ) {
		this.stream = stream;
		this.detail = detail;
		this.itemId = itemId;
		this.mediaSourceId = mediaSourceId;
		this.itemName = itemName;
		this.seriesName = seriesName;
		this.position = position;
		this.startParam = startParam;
	}

	@Override
	public final void onClick(View view) {
		FnStreamData streamData = stream;
		// videoStreamIndex must be a valid position in the video list, since it is indexed
		// directly, with none of the size check applied to audio and subtitles.
		FnVideoStreamX selectedVideo = (FnVideoStreamX) streamData.getVideo_streams().get(detail.videoStreamIndex);
		// An index at or past the end of the list gives null, so playback proceeds without that
		// track. For example, two audio streams with index 2 gives null. The index must not be
		// negative, because only the upper bound is checked.
		FnAudioStream selectedAudio =
                streamData.getAudio_streams().size() > detail.audioStreamIndex ?
                        (FnAudioStream) streamData.getAudio_streams().get(detail.audioStreamIndex) : null;
		// Subtitles follow the same rule, so with an empty subtitle list any non-negative index
		// gives null.
		FnSubtitleStream subtitle = streamData.getSubtitle_streams().size() > detail.subtitleStreamIndex ?
                        (FnSubtitleStream) streamData.getSubtitle_streams().get(detail.subtitleStreamIndex)
                        : null;

		// The tracks handed over are the ones picked above. Changing the indices after the tap
		// does not affect a load already launched.
		BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(detail),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new StreamGetPlayLambda(
                        detail,
                        itemId,
                        mediaSourceId,
                        selectedVideo,
                        selectedAudio,
                        subtitle,
                        itemName,
                        seriesName,
                        position,
                        startParam
                ).invoke(continuation)
        );
	}
}
