/*
 * Maps clicks in PlayerConfigView by actionId. 0 closes the screen, 1 opens the mpv settings, 2
 * opens the ExoPlayer settings, and any other id opens the VLC settings.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

public final class PlayerConfigClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlayerConfigView playerView;

    public PlayerConfigClickListener(PlayerConfigView playerConfigView, int actionId) {
        this.actionId = actionId;
        this.playerView = playerConfigView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerConfigView playerConfigView = this.playerView;
        switch (this.actionId) {
            case 0:
                // finish() closes this screen and returns to the one below it without passing back
                // a result.
                playerConfigView.finish();
                return;
            case 1:
                playerConfigView.openActivity(MpvSettingView.class);
                return;
            case 2:
                playerConfigView.openActivity(ExoPlayerConfig.class);
                return;
            default:
                playerConfigView.openActivity(VlcPlayerConfig.class);
                return;
        }
    }
}
