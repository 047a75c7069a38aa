/*
 * Sends a favourite change for one Plex item to PlexVideoDetail.changeFavorite, passing the item
 * id, video source and server id captured at construction.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.liveData.VideoSource;

public final class PlexFavoriteClickListener implements View.OnClickListener {
    public final PlexVideoDetail detail;
    /**
     * All three identifiers are fixed when the listener is made, so a listener built for one item
     * always targets that item.
     */
    public final String itemId;
    /**
     * Only the boolean passed to changeFavorite depends on this value.
     */
    public final int mode;
    public final String serverId;
    public final VideoSource source;

    public PlexFavoriteClickListener(PlexVideoDetail plexVideoDetail, String itemId, VideoSource videoSource, String serverId, int mode) {
        this.mode = mode;
        this.detail = plexVideoDetail;
        this.itemId = itemId;
        this.source = videoSource;
        this.serverId = serverId;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlexVideoDetail plexVideoDetail = this.detail;
        switch (mode) {
            // Mode 0 adds the item to the watch-list and any other value removes it, with the same
            // arguments.
            case 0: {
                plexVideoDetail.changeFavorite(this.itemId, this.source, this.serverId, true);
                return;
            }
            default: {
                plexVideoDetail.changeFavorite(this.itemId, this.source, this.serverId, false);
                return;
            }
        }
    }
}
