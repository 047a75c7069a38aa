package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.liveData.VideoSource;

import kotlinx.coroutines.BuildersKt;

/**
 * Both modes pass this listener's fixed item id, source and server id. One listener therefore
 * always acts on the item it was built for.
 */
public final class PlexFavoriteClickListener implements View.OnClickListener {
    public final PlexVideoDetail detail;
    public final String itemId;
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
            // Mode 0 and any other value build different loadFavorite coroutine objects from the
            // same arguments.
            case 0: {
                int initialIndex = PlexVideoDetail.INITIAL_INDEX;
                // Null is passed where the other listeners pass DefaultIoScheduler.c.
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(plexVideoDetail), null, null, new PlexVideoDetail$loadFavorite$2$2$1$1(plexVideoDetail, this.itemId, this.source, this.serverId, null), 3);
                return;
            }
            default: {
                int initialIndex = PlexVideoDetail.INITIAL_INDEX;
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(plexVideoDetail), null, null, new PlexVideoDetail$loadFavorite$2$1$1$1(plexVideoDetail, this.itemId, this.source, this.serverId, null), 3);
                return;
            }
        }
    }
}
