/*
 * Opens the stream chooser of MediaActivityDetail for the track list it was built with. The mode
 * decides whether that list is offered as subtitles or as audio.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import java.util.ArrayList;

public final class MediaDetailClickListener implements View.OnClickListener {
    public final MediaActivityDetail detail;
    /**
     * 0 opens the subtitle sheet; any other value opens the audio sheet.
     */
    public final int mode;
    /**
     * Passed to showStreamSheet unchanged on each click.
     */
    public final ArrayList trackList;

    public MediaDetailClickListener(MediaActivityDetail mediaActivityDetail, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.detail = mediaActivityDetail;
        this.trackList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ArrayList arrayList = this.trackList;
        MediaActivityDetail mediaActivityDetail = this.detail;
        switch (mode) {
            case 0: {
                mediaActivityDetail.showStreamSheet("subtitle", arrayList);
                return;
            }
            default: {
                mediaActivityDetail.showStreamSheet("audio", arrayList);
                return;
            }
        }
    }
}
