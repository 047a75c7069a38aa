/*
 * Click handler for video rows in VideoListAdapterDiff that chooses a destination by variant and
 * starts it from the holder's item-view context. Variant 0 opens AllVideoView with msg
 * "videoSource" and the summary's file name and video id. Variant 1 opens AllVideoView with the
 * video name as msg. Any other variant opens VideoDetailView for the summary's id.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.bean.MediaSummary;
import com.pelnolor.afusekt.mainView.activity.AllVideoView;
import com.pelnolor.afusekt.mainView.activity.VideoDetailView;

public final class VideoItemClickListener2 implements View.OnClickListener {
    public final int variant;
    public final VideoListAdapterDiff.ViewHolderVideo viewHolder;
    public final MediaSummary summary;

    /**
     * variant chooses the destination: 0 is the source listing, 1 the name listing, and any other
     * value the detail page.
     */
    public VideoItemClickListener2(VideoListAdapterDiff.ViewHolderVideo viewHolder, MediaSummary summary, int variant) {
        this.variant = variant;
        this.viewHolder = viewHolder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VideoListAdapterDiff.ViewHolderVideo viewHolderVideo = this.viewHolder;
                Intent intent = new Intent(viewHolderVideo.itemView.getContext(), AllVideoView.class);
                // msg carries the fixed keyword "videoSource" and msg2 carries "all"; the next two
                // extras take the file name and video id from the summary.
                intent.putExtra("msg", "videoSource");
                intent.putExtra("msg2", "all");
                intent.putExtra("sourceName", this.summary.getFileName());
                intent.putExtra("sourceId", this.summary.getVideoId());
                viewHolderVideo.itemView.getContext().startActivity(intent);
                return;
            case 1:
                VideoListAdapterDiff.ViewHolderVideo viewHolderVideo2 = this.viewHolder;
                Intent intent2 = new Intent(viewHolderVideo2.itemView.getContext(), AllVideoView.class);
                // Here msg carries the video name itself instead of a keyword, and no source
                // extras are added.
                intent2.putExtra("msg", this.summary.getVideoName());
                intent2.putExtra("msg2", "all");
                viewHolderVideo2.itemView.getContext().startActivity(intent2);
                return;
            default:
                VideoListAdapterDiff.ViewHolderVideo viewHolderVideo3 = this.viewHolder;
                Intent intent3 = new Intent(viewHolderVideo3.itemView.getContext(), VideoDetailView.class);
                MediaSummary mediaSummary = this.summary;
                // These are the same extras that MediaSummaryClickListener sends: videoId, and
                // "tv" or "movie" from isTv.
                intent3.putExtra("videoId", mediaSummary.getId());
                intent3.putExtra("type", mediaSummary.isTv() ? "tv" : "movie");
                viewHolderVideo3.itemView.getContext().startActivity(intent3);
                return;
        }
    }
}
