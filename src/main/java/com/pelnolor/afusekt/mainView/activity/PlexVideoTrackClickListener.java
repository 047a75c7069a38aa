/*
 * Opens the Plex stream chooser of PlexVideoDetail for one track list, passing along the video
 * source and source key it was built with. Mode 0 labels the list as subtitle, and any other value
 * labels it as audio.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.liveData.VideoSource;

import java.util.ArrayList;

public final class PlexVideoTrackClickListener implements View.OnClickListener {
    public final PlexVideoDetail detail;
    public final int mode;
    public final VideoSource source;
    /**
     * Forwarded unchanged as the last argument of showStreamSheet.
     */
    public final String sourceKey;
    /**
     * Passed first to showStreamSheet, ahead of the type string, which is the reverse of
     * MediaDetailClickListener's argument order.
     */
    public final ArrayList trackList;

    public PlexVideoTrackClickListener(PlexVideoDetail plexVideoDetail, ArrayList arrayList, VideoSource videoSource, String sourceKey, int mode) {
        this.mode = mode;
        this.detail = plexVideoDetail;
        this.trackList = arrayList;
        this.source = videoSource;
        this.sourceKey = sourceKey;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        String str = this.sourceKey;
        VideoSource videoSource = this.source;
        ArrayList arrayList = this.trackList;
        PlexVideoDetail plexVideoDetail = this.detail;
        switch (mode) {
            case 0: {
                plexVideoDetail.showStreamSheet(arrayList, "subtitle", videoSource, str);
                return;
            }
            default: {
                plexVideoDetail.showStreamSheet(arrayList, "audio", videoSource, str);
                return;
            }
        }
    }
}
