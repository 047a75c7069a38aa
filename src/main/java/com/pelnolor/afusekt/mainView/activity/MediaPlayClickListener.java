/*
 * Starts playback of one episode item from MediaActivityDetail. It passes the activity's server
 * domain, user id and access token with the item, the playback info bean, the trigger "Click" and
 * an empty last argument. Any mode other than 0 always starts at position 0.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean;
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem;
import com.pelnolor.afusekt.bean.UserData;

public final class MediaPlayClickListener implements View.OnClickListener {
    public final EmbyPlayBackInfoBean bean;
    public final MediaActivityDetail detail;
    public final EmbyTvEpBeanItem item;
    public final int mode;

    public MediaPlayClickListener(MediaActivityDetail mediaActivityDetail, EmbyTvEpBeanItem embyTvEpBeanItem, EmbyPlayBackInfoBean embyPlayBackInfoBean, int mode) {
        this.mode = mode;
        this.detail = mediaActivityDetail;
        this.item = embyTvEpBeanItem;
        this.bean = embyPlayBackInfoBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Resumes from the saved position, or from the start if there is none.
                MediaActivityDetail mediaActivityDetail = this.detail;
                String serverDomain = mediaActivityDetail.serverDomain;
                String userId = mediaActivityDetail.userId;
                String accessToken = mediaActivityDetail.accessToken;
                EmbyTvEpBeanItem embyTvEpBeanItem = this.item;
                UserData userData = embyTvEpBeanItem.getUserData();
                // A missing UserData and a missing position both become null here and then 0
                // below, so an unwatched episode starts at the beginning instead of throwing.
                Long playbackPositionTicks = userData != null ? userData.getPlaybackPositionTicks() : null;
                mediaActivityDetail.goPlay(serverDomain, userId, accessToken, embyTvEpBeanItem, "Click", playbackPositionTicks != null ? playbackPositionTicks.longValue() : 0L, this.bean, "");
                return;
            default:
                MediaActivityDetail activityDetail = this.detail;
                // The three credentials are read from the activity at click time, so values
                // changed after construction are picked up.
                activityDetail.goPlay(activityDetail.serverDomain, activityDetail.userId, activityDetail.accessToken, this.item, "Click", 0L, this.bean, "");
                return;
        }
    }
}
