/*
 * Click handler that opens VideoDetailView for a media summary, passing its id as videoId and "tv"
 * or "movie" as type depending on isTv. It starts the activity from the Context given at
 * construction, not from the clicked view's context.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.bean.MediaSummary;
import com.pelnolor.afusekt.mainView.activity.VideoDetailView;

public final class MediaSummaryClickListener implements View.OnClickListener {
    public final int variant;
    public final Context context;
    public final MediaSummary summary;

    /**
     * variant is stored, but case 0 and the default branch build the same intent, so any value
     * gives the same result.
     */
    public MediaSummaryClickListener(Context context, MediaSummary summary, int variant) {
        this.variant = variant;
        this.context = context;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        MediaSummary mediaSummary = this.summary;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                Intent intent = new Intent(context, VideoDetailView.class);
                intent.putExtra("videoId", mediaSummary.getId());
                // isTv true gives "tv" and false gives "movie"; no other type value is produced.
                intent.putExtra("type", mediaSummary.isTv() ? "tv" : "movie");
                context.startActivity(intent);
                return;
            default:
                Intent intent2 = new Intent(context, VideoDetailView.class);
                intent2.putExtra("videoId", mediaSummary.getId());
                intent2.putExtra("type", mediaSummary.isTv() ? "tv" : "movie");
                context.startActivity(intent2);
                return;
        }
    }
}
