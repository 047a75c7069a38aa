/*
 * Handles a subtitle popup menu pick by launching a coroutine in the activity's lifecycle scope.
 * The listener returns true at once to mark the click as handled, without waiting for the load.
 * Mode 0 treats activity as a PlayViewMpv and calls loadSelectedMediaSource. Any other mode treats
 * it as a PlayViewVlc and calls playEmbySubtitle. Both calls receive the clicked MenuItem and the
 * stored playback info, domain, video id and token.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 功能:字幕菜单相应
 */
public final class SubtitleMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final BaseActivity activity;
    public final EmbyPlayBackInfoBean bean;
    public final String domain;
    public final String videoId;
    public final String token;

    public SubtitleMenuItemClickListener(BaseActivity activity, EmbyPlayBackInfoBean bean, String domain, String videoId, String token, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bean = bean;
        this.domain = domain;
        this.videoId = videoId;
        this.token = token;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                // If the activity type does not match the mode, this cast throws a
                // ClassCastException.
                PlayViewMpv mpv = (PlayViewMpv) this.activity;
                // The lifecycle scope cancels the load when the activity is destroyed.
                // CoroutineStart.DEFAULT schedules the work instead of running it inline.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mpv), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> SelectedMediaSourceLoaderKt.loadSelectedMediaSource(mpv, this.bean, menuItem, this.domain, this.videoId, this.token, continuation));
                return true;
            default:
                PlayViewVlc vlc = (PlayViewVlc) this.activity;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vlc), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> PlayEmbySubtitleKt.playEmbySubtitle(vlc, this.bean, menuItem, this.domain, this.videoId, this.token, continuation));
                return true;
        }
    }
}
