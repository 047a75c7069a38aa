/*
 * Handles two clicks on the media home screen. Mode 0 opens MediaServerFavorite for the source,
 * and any other value hands the source id to SearchActivity through openActivityWithMessage.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.Intent;
import android.view.View;


public final class MediaMainClickListener implements View.OnClickListener {
    public final MediaMainActivity activity;
    public final int mode;
    public final String sourceId;

    public MediaMainClickListener(MediaMainActivity mediaMainActivity, String sourceId, int mode) {
        this.mode = mode;
        this.activity = mediaMainActivity;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        String str = this.sourceId;
        MediaMainActivity mediaMainActivity = this.activity;
        switch (mode) {
            case 0: {
                Intent intent = new Intent(mediaMainActivity.getApplicationContext(), MediaServerFavorite.class);
                // The source id travels under the extra key videoSourceId; the receiving screen
                // must read that same key.
                intent.putExtra("videoSourceId", str);
                mediaMainActivity.startActivity(intent);
                return;
            }
            default: {
                mediaMainActivity.openActivityWithMessage(SearchActivity.class, str);
                return;
            }
        }
    }
}
