/*
 * Click handler that opens an Emby media item through MediaServiceRequestTool's onMediaItemClick,
 * passing the item, its video source and the context captured when the listener was built. The
 * kind only decides whether a null source skips the call.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.view.View;

import com.pelnolor.afusekt.bean.EmbyMovieItem;
import com.pelnolor.afusekt.liveData.VideoSource;
import com.pelnolor.afusekt.tools.MediaServiceRequestTool;

public final class MediaServiceClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoSource source;
    public final EmbyMovieItem item;
    /**
     * Context captured at construction and handed to the request call on each click.
     */
    public final Context context;

    /**
     * Kinds 0 to 2 check the source for null before the call.
     */
    public MediaServiceClickListener(VideoSource source, EmbyMovieItem item, Context context, int kind) {
        this.kind = kind;
        this.source = source;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // With a null source the click does nothing instead of starting the request.
                if (this.source != null) {
                    MediaServiceRequestTool.Companion.onMediaItemClick(this.item, this.source, this.context);
                }
                return;
            case 1:
                if (this.source != null) {
                    MediaServiceRequestTool.Companion.onMediaItemClick(this.item, this.source, this.context);
                }
                return;
            case 2:
                if (this.source != null) {
                    MediaServiceRequestTool.Companion.onMediaItemClick(this.item, this.source, this.context);
                }
                return;
            default:
                MediaServiceRequestTool.Companion.onMediaItemClick(this.item, this.source, this.context);
                return;
        }
    }

    /**
     * Banner constructor: it fixes kind at 3, so clicks take the default branch, which passes the
     * source on even when it is null.
     */
    public MediaServiceClickListener(VideoTypeRecyclerAdapterDiff.BannerViewHolder holder, EmbyMovieItem embyMovieItem, VideoSource videoSource, Context context) {
        this.kind = 3;
        this.item = embyMovieItem;
        this.source = videoSource;
        this.context = context;
    }
}
